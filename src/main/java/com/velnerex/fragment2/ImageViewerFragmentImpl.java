/*
 * Binds the image viewer's views and services using the AndroidAnnotations notifier pattern.
 * onCreate swaps in its own notifier while the services and an error drawable are fetched and the
 * superclass is created. onCreateView inflates fragment_image_viewer when the superclass returns
 * no view, and onViewCreated triggers onViewChanged. There the pager, menu button and indicator
 * container are looked up, click listeners are wired, and initViews runs. onMenuTriggered is
 * deferred by 300 ms on a main-looper handler.
 */
package com.velnerex.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.ortiz.touch.ExtendedViewPager;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ImageViewerFragmentImpl extends ImageViewerFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();
  private Handler uiHandler = new Handler(Looper.getMainLooper());

  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is restored after super.onCreate, so the registration in initServices
    // goes to this fragment's injector and to no other.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    initServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Ids resolve through the inflated content view only; before onCreateView every lookup returns
   * null.
   */
  public View findViewById(int id) {
    if (this.contentView == null) {
      return null;
    }
    return this.contentView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The superclass's view takes precedence; the layout is inflated only when that view is null.
    this.contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView == null)
    {
      this.contentView = inflater.inflate(R.layout.fragment_image_viewer, container, false);
    }
    return this.contentView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Everything here is assigned before super.onCreate, so the inherited onCreate already sees
    // the drawable and services.
    this.actionDrawable = getActivity().getResources().getDrawable(R.drawable.yopull_default_error);
    this.inputMethodManager = ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    this.windowManager = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE));
    this.protocolService = RequestDispatcher.getInstance(getActivity());
    this.userSession = UserSessionManager.getInstance(getActivity());
    this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    this.configManager = DataManager.getInstance(getActivity());
    this.actionSender = HandlerUserActionSender.getInstance(getActivity());
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires onViewChanged once the view exists, so the lookups there can find their ids.
    this.injector.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.viewPager = ((ExtendedViewPager)hasViews.findViewById(R.id.viewPager));
    this.actionButton = ((ImageView)hasViews.findViewById(R.id.btnMenu));
    this.indicatorContainer = ((LinearLayout)hasViews.findViewById(R.id.imgcontainer));
    View rootView = hasViews.findViewById(R.id.root);
    // Listeners are attached only when the view is present. A tap on the root view calls
    // onRefresh, and a tap on the menu button calls onActionClick.
    if (rootView != null)
      rootView.setOnClickListener(new ViewerClickListener(this));
    if (this.actionButton != null) {
      this.actionButton.setOnClickListener(new MenuClickListener(this));
    }
    // initViews runs after all three fields are assigned; any id missing from the layout leaves
    // its field null.
    initViews();
  }

  public void onMenuTriggered()
  {
    // Every call posts its own runnable, so three calls within 300 ms run the inherited handler
    // three times.
    this.uiHandler.postDelayed(new DelayedRefreshRunnable(this), 300L);
  }

  // Lets the delayed runnable reach the inherited implementation.
  void callSuperOnMenuTriggered()
  {
    super.onMenuTriggered();
  }
}
