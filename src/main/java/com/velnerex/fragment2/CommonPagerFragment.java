/*
 * Adds view binding through the AndroidAnnotations notifier to the list pager fragment. onCreate
 * installs its own notifier while services are fetched and the superclass is created. onCreateView
 * falls back to the fragment_common_viewpager layout, and onViewCreated fires onViewChanged, which
 * looks up the tab bar and pager and builds the pager. Two inherited steps are deferred on a
 * main-looper handler through small runnables: the adapter step by 500 ms and the visibility
 * handling by 100 ms.
 */
package com.velnerex.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.Tabbar;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommonPagerFragment extends ListPagerFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  public void onCreate(Bundle savedInstanceState)
  {
    // replaceNotifier returns the notifier that was current. It is restored after super.onCreate,
    // so the registerOnViewChangedListener call in initServices binds this fragment to its own
    // injector only.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    initServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Lookups go through the inflated content view, so before onCreateView has run every id resolves
   * to null.
   */
  public View findViewById(int id) {
    if (this.contentView == null) {
      return null;
    }
    return this.contentView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // A view returned by the superclass wins; the layout here is only a fallback.
    this.contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView == null)
    {
      this.contentView = inflater.inflate(R.layout.fragment_common_viewpager, container, false);
    }
    return this.contentView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // This runs before super.onCreate, so the inherited onCreate already sees every service field
    // set; getActivity must be non-null at this point.
    this.windowManager = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE));
    this.inputMethodManager = ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    this.actionSender = HandlerUserActionSender.getInstance(getActivity());
    this.userSession = UserSessionManager.getInstance(getActivity());
    this.configManager = DataManager.getInstance(getActivity());
    this.protocolService = RequestDispatcher.getInstance(getActivity());
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Calls onViewChanged on this fragment now that contentView exists and findViewById can
    // resolve ids.
    this.injector.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews)
  {
    // initPager reads these inherited fields, so both must be assigned before it runs.
    this.tabbar = ((Tabbar)hasViews.findViewById(R.id.tabbar));
    this.viewPager = ((ViewPager)hasViews.findViewById(R.id.viewPager));
    initPager();
    initPager();
  }

  public void onUserVisibilityChanged(boolean visible)
  {
    // The flag is captured in the runnable; the inherited handling only reselects the tab when it
    // is true.
    this.uiHandler.postDelayed(new PagerSelectRunnable(this, visible), 100L);
  }

  public void setAdapter()
  {
    // Replaces the inherited setAdapter that initPager calls, so the page-0 load check runs 500 ms
    // later instead of at once.
    this.uiHandler.postDelayed(new PagerRefreshRunnable(this), 500L);
  }

  // Let the delayed runnables reach the inherited implementations.
  void callSuperSetAdapter()
  {
    super.setAdapter();
  }

  void callSuperOnUserVisibilityChanged(boolean visible)
  {
    super.onUserVisibilityChanged(visible);
  }
}
