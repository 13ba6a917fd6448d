/*
 * Wires the work-experience editor onto WorkInfoFormFragment: onCreate fills the service fields,
 * onCreateView inflates the work edit layout, and onViewCreated triggers onViewChanged, which
 * binds the date, text, title and bottom bar views and then calls bindData. View lookups search
 * contentView, so they return views only after onCreateView has stored it. initData is deferred on
 * the main looper rather than run in place.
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

public final class WorkEditFragment extends WorkInfoFormFragment
	implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private View contentView;

  @Override
  public void onCreate(final android.os.Bundle savedInstanceState) {
    {
      // The swap makes the registration inside initServices land on injectHelper; restoring the
      // previous notifier afterwards keeps later registrations off this fragment.
      final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
      // Services are assigned before super.onCreate so the superclass can use them there.
      initServices(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousInjector);
    }
  }

  @Override
  public View findViewById(final int id) {
    // Null until onCreateView has run.
    return contentView == null ? null : contentView.findViewById(id);
  }

  @Override
  public android.view.View onCreateView(
      final android.view.LayoutInflater layoutInflater,
      final android.view.ViewGroup container,
      final android.os.Bundle savedInstanceState) {
    // The work layout is inflated only when the superclass supplies no view.
    contentView = super.onCreateView(layoutInflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = layoutInflater.inflate(
          R.layout.fragment_user_info_resume_edit_work,
          container,
          false /* attach */);
    }
    return contentView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    userSession = UserSessionManager.getInstance(getActivity());
    actionSender = HandlerUserActionSender.getInstance(getActivity());
    faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    configManager = DataManager.getInstance(getActivity());
    protocolService = RequestDispatcher.getInstance(getActivity());
  }

  @Override
  public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Hands this fragment to onViewChanged so lookups search contentView.
    injectHelper.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(final HasViews findHelper) {
    workInfoField = (EditItemView) findHelper.findViewById(R.id.workinfo);
    positionField = (EditItemView) findHelper.findViewById(R.id.position);
    titleBar = (TitleBar) findHelper.findViewById(R.id.titleBar);
    companyField = (EditItemView) findHelper.findViewById(R.id.company);
    bottomBar = (BottomBarWith1Button) findHelper.findViewById(R.id.btnBar1Btn);
    startDate = (DateItemView) findHelper.findViewById(R.id.start);
    endDate = (DateItemView) findHelper.findViewById(R.id.end);
    // Called last because bindData reads titleBar, the date and text fields and bottomBar.
    bindData();
  }


  @Override
  public void initData() {
    // Returns at once; the superclass initData runs about 100 ms later on the main thread.
    mainHandler.postDelayed(new Runnable() {

      @Override
      public void run() {
        WorkEditFragment_super_initData();
      }
    }, 100);
  }

  /**
   * Named route from the Runnable to the superclass initData, skipping this deferring override.
   */
  void WorkEditFragment_super_initData() {
    super.initData();
  }
}
