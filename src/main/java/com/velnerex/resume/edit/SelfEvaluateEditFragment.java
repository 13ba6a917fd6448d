/*
 * Wires the self-evaluation editor onto SelfEvaluateBaseFragment: onCreate fills the service
 * fields and presenter, onCreateView inflates the editor layout, and onViewCreated triggers
 * onViewChanged, which binds the input and title bar and then calls setupListeners. View lookups
 * search contentView, so they succeed only after onCreateView. showSelfEvaluate is deferred on the
 * main looper instead of running in place.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SelfEvaluateEditFragment extends SelfEvaluateBaseFragment
	implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();
  private Handler mainHandler = new Handler(Looper.getMainLooper());
  private View contentView;

  @Override
  public void onCreate(final android.os.Bundle savedInstanceState) {
    {
      // Making injectHelper current routes the registration inside initServices to it; the earlier
      // notifier is restored after super.onCreate.
      final OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
      initServices(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousInjector);
    }
  }

  @Override
  public View findViewById(final int id) {
    // Returns null before onCreateView has stored a view.
    return contentView == null ? null : contentView.findViewById(id);
  }

  @Override
  public android.view.View onCreateView(
      final android.view.LayoutInflater layoutInflater,
      final android.view.ViewGroup container,
      final android.os.Bundle savedInstanceState) {
    // Inflation happens only when the superclass supplies no view.
    contentView = super.onCreateView(layoutInflater, container, savedInstanceState);
    if (contentView == null) {
      contentView = layoutInflater.inflate(
          R.layout.fragment_user_info_selfevaluate_edit,
          container,
          false /* attach */);
    }
    return contentView;
  }

  private void initServices(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    configManager = DataManager.getInstance(getActivity());
    faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    actionSender = HandlerUserActionSender.getInstance(getActivity());
    protocolService = RequestDispatcher.getInstance(getActivity());
    userSession = UserSessionManager.getInstance(getActivity());
    // presenter and protocolService both come from RequestDispatcher.getInstance for this
    // activity.
    presenter = RequestDispatcher.getInstance(getActivity());
  }

  @Override
  public void onViewCreated(final android.view.View view, final android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged on this fragment with itself as the lookup helper.
    injectHelper.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(final HasViews findHelper) {
    evaluateInput = (EditText) findHelper.findViewById(R.id.etSelf);
    titleBar = (TitleBar) findHelper.findViewById(R.id.titleBar);
    // Must follow the two lookups, since setupListeners attaches listeners to both views.
    setupListeners();
  }


  @Override
  public void showSelfEvaluate(final String evaluate) {
    // Returns at once; the superclass fills evaluateInput about 100 ms later on the main thread,
    // and evaluateInput must be bound by then.
    mainHandler.postDelayed(new Runnable() {

      @Override
      public void run() {
        SelfEvaluateEditFragment_super_showSelfEvaluate(evaluate);
      }
    }, 100);
  }

  /**
   * Named route from the Runnable to the superclass method, skipping the deferring override.
   */
  void SelfEvaluateEditFragment_super_showSelfEvaluate(String evaluate) {
    super.showSelfEvaluate(evaluate);
  }
}
