/*
 * Adds the AndroidAnnotations lifecycle wiring to CircleMainFragment. onCreate fills the service
 * fields from per-activity singletons and registers for view notification. onCreateView keeps the
 * root view that findViewById searches, and onViewCreated triggers onViewChanged, which binds
 * widgets, wires click handlers and starts a reload. The four refresh-style overrides do not run
 * the parent's work at once: each posts it to a main-looper Handler after a fixed delay, so
 * callers return immediately and the work happens later on the UI thread. Because onViewChanged
 * calls the overriding reload, the first load starts 300 ms after the views are bound.
 */
package com.velnerex.category;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.adapter.CircleTypeAdapter;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerMessageCountLoader;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.common.UnreadIcon;

public final class CircleMainFragmentWrapper extends CircleMainFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private android.view.View rootView;
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = new org.androidannotations.api.view.OnViewChangedNotifier();
  /**
   * Bound to the main looper, so every deferred super call below runs on the UI thread whichever
   * thread asked for it.
   */
  private Handler handler = new Handler(Looper.getMainLooper());

  public CircleMainFragmentWrapper() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier makes this fragment's notifier the current one and returns the previous one.
    // initServices registers the listener on whatever notifier is current, so it must run between
    // this swap and the restore at the end of the method, or the listener would land on another
    // notifier.
    final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injectionContext);
    initServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionContext);
  }

  @Override
  public android.view.View findViewById(int viewId) {
    // Returns null until onCreateView has stored a root view, so no widget can be found before
    // then.
    return this.rootView == null ? null : this.rootView.findViewById(viewId);
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    // When the parent supplies no view, the fragment_circle layout is inflated unattached and the
    // container attaches it.
    if (this.rootView == null) {
      this.rootView = inflater.inflate(com.velnerex.R.layout.fragment_circle, container, false);
    }
    return this.rootView;
  }

  /**
   * Every lookup goes through getActivity(), so the fragment must be attached, which holds during
   * onCreate. The bundle argument is not used.
   */
  private void initServices(Bundle bundle) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

    this.windowManager = (android.view.WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    this.inputMethodManager = (android.view.inputmethod.InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    this.actionSender = com.velnerex.api.HandlerUserActionSender.getInstance(this.getActivity());
    this.protocolService = com.velnerex.api.RequestDispatcher.getInstance(this.getActivity());
    this.faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
    this.configManager = com.velnerex.api.DataManager.getInstance(this.getActivity());
    this.userSession = UserSessionManager.getInstance(this.getActivity());
    this.messageManager = HandlerMessageCountLoader.getInstance(this.getActivity());

  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Dispatches to the listeners on this fragment's notifier, which include this object, so
    // onViewChanged runs now while the new root view can be searched.
    this.injectionContext.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews view) {
    this.categoryList = (ListView) view.findViewById(com.velnerex.R.id.listViewCategory);
    this.unreadIcon = (UnreadIcon) view.findViewById(com.velnerex.R.id.unreadIcon);
    this.titleView = (TextView) view.findViewById(com.velnerex.R.id.textViewTitle);
    this.arrowIcon = (ImageView) view.findViewById(com.velnerex.R.id.btnNormal);
    this.categoryToggleView = view.findViewById(com.velnerex.R.id.ViewLay);

    this.anchorView = view.findViewById(com.velnerex.R.id.circlemaincontainer);
    this.circleList1 = (CircleListView) view.findViewById(com.velnerex.R.id.listView1);
    this.circleList2 = (CircleListView) view.findViewById(com.velnerex.R.id.listView2);
    this.circleList3 = (CircleListView) view.findViewById(com.velnerex.R.id.listView3);
    this.circleList4 = (CircleListView) view.findViewById(com.velnerex.R.id.listView4);

    this.categoryView = view.findViewById(com.velnerex.R.id.viewCategory);
    // Each click listener is set only when its view exists in the layout. A missing id leaves the
    // field null and skips the handler instead of throwing.
    if (this.categoryToggleView != null) {
      this.categoryToggleView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          toggleCategoryPop();
        }
      });
    }
    android.view.View publishBtn = view.findViewById(com.velnerex.R.id.btnPublish);
    if (publishBtn != null) {
      publishBtn.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          onPublishClicked();
        }
      });
    }
    if (this.categoryView != null) {
      this.categoryView.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          toggleCategoryList();
        }
      });
    }
    android.view.View newMsgBtn = view.findViewById(com.velnerex.R.id.btnNewMsg);
    if (newMsgBtn != null) {
      newMsgBtn.setOnClickListener(new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View view) {
          openPublish();
        }
      });
    }
    // Calls the overriding reload, so the parent's reload runs 300 ms later, after every field
    // above has been assigned.
    this.reload();
  }

  @Override
  public void refreshAll() {
    // Delays differ per method: updateAdapter 30 ms, refreshAll 50 ms, reload 300 ms, refreshList
    // 3000 ms. Repeated calls are not merged; each call posts its own runnable, so the parent
    // method runs once per call.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        CircleMainFragmentWrapper.super.refreshAll();
      }
    }, 50);
  }

  @Override
  public void refreshList() {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        CircleMainFragmentWrapper.super.refreshList();
      }
    }, 3000);
  }

  @Override
  public void updateAdapter(final CircleTypeAdapter adapter) {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        // adapter is final so the runnable can capture it, and the parent receives that captured
        // reference when the 30 ms delay ends.
        CircleMainFragmentWrapper.super.updateAdapter(adapter);
      }
    }, 30);
  }

  @Override
  public void reload() {
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        CircleMainFragmentWrapper.super.reload();
      }
    }, 300);
  }
}
