/*
 * Wires the education editing screen onto EducationEditFragment: onCreate fills the service
 * fields, onCreateView inflates the education edit layout, and onViewCreated then triggers
 * onViewChanged, which binds the date and text item views, the title bar and the delete bar before
 * calling bindEducation. Every view lookup searches contentView, so it finds views only after
 * onCreateView has stored one. initData is deferred on the main looper instead of running in
 * place.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.DateItemView;
import com.velnerex.view.itemView.EditItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EducationEditFragmentImpl extends EducationEditFragment
	implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private View contentView;

  @Override
  public void onCreate(final android.os.Bundle savedInstanceState) {
    {
      // Making injectHelper the current notifier routes the registerOnViewChangedListener call in
      // initServices to it; the previous notifier is restored after super.onCreate so later
      // registrations go elsewhere.
      final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
      // Services are set before super.onCreate, so the superclass already sees them there.
      initServices(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousInjector);
    }
  }

  @Override
  public View findViewById(final int id) {
    // Null before onCreateView has stored a view.
    return contentView == null ? null : contentView.findViewById(id);
  }

  @Override
  public android.view.View onCreateView(
      final android.view.LayoutInflater layoutInflater,
      final android.view.ViewGroup container,
      final android.os.Bundle savedInstanceState) {
    // A view from the superclass wins; the layout is inflated only when it returns null.
    contentView = super.onCreateView(layoutInflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = layoutInflater.inflate(
          R.layout.fragment_user_info_resume_edit_education,
          container,
          false /* attach */);
    }
    return contentView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    userSession = UserSessionManager.getInstance(getActivity());
    faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    protocolService = RequestDispatcher.getInstance(getActivity());
    actionSender = HandlerUserActionSender.getInstance(getActivity());
    configManager = DataManager.getInstance(getActivity());
  }

  @Override
  public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Calls onViewChanged on this fragment, passing itself as the lookup helper.
    injectHelper.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(final HasViews findHelper) {
    endItem = (DateItemView) findHelper.findViewById(R.id.end);
    startItem = (DateItemView) findHelper.findViewById(R.id.start);
    degreeItem = (EditItemView) findHelper.findViewById(R.id.degree);
    schoolItem = (EditItemView) findHelper.findViewById(R.id.school);
    titleBar = (TitleBar) findHelper.findViewById(R.id.titleBar);
    deleteButton = (BottomBarWith1Button) findHelper.findViewById(R.id.btnBar1Btn);
    specialityItem = (EditItemView) findHelper.findViewById(R.id.specialities);
    // Runs after all seven fields are assigned; an id missing from the layout leaves its field
    // null.
    bindEducation();
  }


  @Override
  public void initData() {
    // Returns at once; the superclass initData runs about 100 ms later on the main thread.
    mainHandler.postDelayed(new Runnable() {

      @Override
      public void run() {
        EducationEditFragmentImpl_super_initData();
      }
    }, 100);
  }

  void EducationEditFragmentImpl_super_initData() {
    super.initData();
  }
}
