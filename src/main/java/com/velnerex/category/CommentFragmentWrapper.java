/*
 * Wires CommentFragment to its fragment_comments layout with AndroidAnnotations. onCreate fills
 * the shared service fields from per-activity singletons and registers for view notification, and
 * onCreateView keeps the root view that findViewById searches. onViewCreated triggers
 * onViewChanged, which binds the title bar and input and calls initViews. Both steps that
 * initViews performs are overridden to post the parent's version to a main-looper Handler, so
 * setupTitleBar runs 100 ms and focusCommentInput 300 ms after binding, title bar before keyboard.
 */
package com.velnerex.category;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;

public final class CommentFragmentWrapper extends CommentFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  private android.view.View rootView;
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = new org.androidannotations.api.view.OnViewChangedNotifier();
  private Handler handler = new Handler(Looper.getMainLooper());

  public CommentFragmentWrapper() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The listener registered in initServices attaches to whichever notifier is current, so the
    // swap must come first. The previous notifier is put back after super.onCreate.
    final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injectionContext);
    initServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionContext);
  }

  @Override
  public android.view.View findViewById(int viewId) {
    return this.rootView == null ? null : this.rootView.findViewById(viewId);
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating fragment_comments unattached when the parent returns no view.
    if (this.rootView == null) {
      this.rootView = inflater.inflate(com.velnerex.R.layout.fragment_comments, container, false);
    }
    return this.rootView;
  }

  /**
   * Needs getActivity() to be non-null, which holds during onCreate. The comment list, event and
   * target are not set here; they arrive only through the setters.
   */
  private void initServices(Bundle bundle) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

    this.windowManager = (android.view.WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    this.inputMethodManager = (android.view.inputmethod.InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    this.protocolService = com.velnerex.api.RequestDispatcher.getInstance(this.getActivity());
    userSession = UserSessionManager.getInstance(this.getActivity());
    configManager = DataManager.getInstance(this.getActivity());
    actionSender = com.velnerex.api.HandlerUserActionSender.getInstance(this.getActivity());
    faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    this.injectionContext.notifyViewChanged(this);

  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews view) {
    this.titleBar = (TitleBar) view.findViewById(com.velnerex.R.id.titleBar);
    this.commentInput = (EditText) view.findViewById(com.velnerex.R.id.et_comment);

    // Runs after both widgets are assigned, because the deferred steps dereference them.
    this.initViews();
  }

  @Override
  public void focusCommentInput() {
    // At 300 ms this runs after the 100 ms setupTitleBar, so the title bar is configured before
    // the keyboard is toggled.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        CommentFragmentWrapper.super.focusCommentInput();
      }
    }, 300);
  }

  @Override
  public void setupTitleBar() {
    // Until this runs, the title bar has no back listener, so nothing can be sent during the first
    // 100 ms. When it runs, it also resets submitting to false.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        CommentFragmentWrapper.super.setupTitleBar();
      }
    }, 100);
  }
}
