/*
 * Binds PhotoManageFragment to the fragment_photo layout with the notifier pattern. onCreate
 * installs its own notifier while services are fetched and the superclass is created, and
 * onCreateView inflates the layout when the superclass gives no view. onViewCreated triggers
 * onViewChanged, which looks up the photo group and title bar and then calls refresh. The display
 * mode and user info must therefore be set before the view is created.
 */
package com.velnerex.fragment2;

import android.content.Context;
import android.os.Bundle;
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
import com.velnerex.view.common.ImageUploadGroupView;
import com.velnerex.view.common.TitleBar;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PhotoViewFragment extends PhotoManageFragment
  implements HasViews, OnViewChangedListener
{
  private View contentView;
  private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

  public void onCreate(Bundle savedInstanceState)
  {
    // The previous notifier is restored after super.onCreate, so only the registration in
    // initServices goes to this fragment's injector.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
    initServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  /**
   * Ids resolve through contentView, so they return null before onCreateView.
   */
  public View findViewById(int id) {
    if (this.contentView == null) {
      return null;
    }
    return this.contentView.findViewById(id);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The superclass's view wins; the layout is only a fallback.
    this.contentView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.contentView == null)
    {
      this.contentView = inflater.inflate(R.layout.fragment_photo, container, false);
    }
    return this.contentView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // The services are set before super.onCreate, so the inherited onCreate sees them.
    this.windowManager = ((WindowManager)getActivity().getSystemService(Context.WINDOW_SERVICE));
    this.inputMethodManager = ((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
    this.actionSender = HandlerUserActionSender.getInstance(getActivity());
    this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    this.configManager = DataManager.getInstance(getActivity());
    this.protocolService = RequestDispatcher.getInstance(getActivity());
    this.userSession = UserSessionManager.getInstance(getActivity());
  }

  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.injector.notifyViewChanged(this);
  }

  public void onViewChanged(HasViews hasViews)
  {
    this.photoGroup = ((ImageUploadGroupView)hasViews.findViewById(R.id.imageUploadGroupView));
    this.titleBar = ((TitleBar)hasViews.findViewById(R.id.titleBar));
    // refresh uses photoGroup, so it must follow the lookup; it also needs displayMode to be
    // non-null.
    refresh();
  }
}
