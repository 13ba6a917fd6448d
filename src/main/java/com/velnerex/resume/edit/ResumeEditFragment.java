/*
 * Wires the resume list screen onto ExperienceListFragment: onCreate fills the service fields,
 * including relationState, onCreateView inflates the resume layout, and onViewCreated triggers
 * onViewChanged, which binds the list, empty view, bottom bar and containers and then calls
 * initViews, starting the first load. View lookups search contentView, so they work only after
 * onCreateView. setUserInfo is deferred on the main looper by 60 ms.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.UserInfo;
import com.velnerex.view.common.BottomBarWith1Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResumeEditFragment extends ExperienceListFragment
	implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private View contentView;

  @Override
  public void onCreate(final android.os.Bundle savedInstanceState) {
    {
      // injectHelper is made current so the registration inside initServices lands on it; the
      // previous notifier is restored once super.onCreate returns.
      final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
      // Runs before super.onCreate; getActivity() must already return the host activity.
      initServices(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousInjector);
    }
  }

  @Override
  public View findViewById(final int id) {
    // Returns null until contentView is set.
    return contentView == null ? null : contentView.findViewById(id);
  }

  @Override
  public android.view.View onCreateView(
      final android.view.LayoutInflater layoutInflater,
      final android.view.ViewGroup container,
      final android.os.Bundle savedInstanceState) {
    // The superclass view is used when present; otherwise the resume layout is inflated without
    // attaching to container.
    contentView = super.onCreateView(layoutInflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = layoutInflater.inflate(
          R.layout.fragment_user_info_resume,
          container,
          false /* attach */);
    }
    return contentView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    actionSender = HandlerUserActionSender.getInstance(getActivity());
    // onUserInfoChanged in the superclass reads relationState, so it must be set here.
    relationState = RelationStateHolder.getInstance(getActivity());
    userSession = UserSessionManager.getInstance(getActivity());
    faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    protocolService = RequestDispatcher.getInstance(getActivity());
    configManager = DataManager.getInstance(getActivity());
  }

  @Override
  public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Delivers onViewChanged to this fragment with itself as the lookup helper.
    injectHelper.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(final HasViews findHelper) {
    bottomBar = (BottomBarWith1Button) findHelper.findViewById(R.id.btnBar1Btn);
    emptyText = (TextView) findHelper.findViewById(R.id.textView);
    bottomContainer = (LinearLayout) findHelper.findViewById(R.id.layout);
    experienceList = (ListView) findHelper.findViewById(R.id.listView);
    emptyView = findHelper.findViewById(R.id.viewOnlyForMe);
    // Must follow the lookups: initViews uses bottomBar and experienceList and starts loadData.
    initViews();
  }


  @Override
  public void setUserInfo(final UserInfo info) {
    // Returns at once; the superclass setUserInfo runs about 60 ms later on the main thread with
    // the same info.
    mainHandler.postDelayed(new Runnable() {

      @Override
      public void run() {
        ResumeEditFragment_super_setUserInfo(info);
      }
    }, 60);
  }

  void ResumeEditFragment_super_setUserInfo(UserInfo info) {
    super.setUserInfo(info);
  }
}
