/*
 * Binds ForwardFragment to the fragment_circle_forward layout through AndroidAnnotations. onCreate
 * makes this fragment's notifier current and fills the service fields, including the
 * RequestDispatcher used as commentService, and registers for view notification. onCreateView
 * stores the root view, and onViewCreated triggers onViewChanged, which looks up the title bar,
 * cards, name, action text and input, then calls initViews. Unlike the other wrappers it defers
 * nothing, so binding and the preview happen synchronously inside onViewCreated.
 */
package com.velnerex.category;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.JobCardView;
import com.velnerex.view.itemView.NewsCardView;
import com.velnerex.view.itemView.PersonCardView;

public final class ForwardFragmentWrapper extends ForwardFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {
  /**
   * Root view searched by findViewById. It stays null until onCreateView, so every lookup before
   * then returns null.
   */
  private android.view.View wrapperView;
  private final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = new org.androidannotations.api.view.OnViewChangedNotifier();

  public ForwardFragmentWrapper() {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The previous notifier is kept in this local and restored after super.onCreate, so the
    // registration inside initServices targets only this fragment's notifier.
    final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injectionContext);
    initServices(savedInstanceState);
    super.onCreate(savedInstanceState);
    org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(injectionContext);
  }

  @Override
  public android.view.View findViewById(int viewId) {
    return this.wrapperView == null ? null : this.wrapperView.findViewById(viewId);
  }

  @Override
  public android.view.View onCreateView(android.view.LayoutInflater inflater, android.view.ViewGroup container, android.os.Bundle savedInstanceState) {
    this.wrapperView = super.onCreateView(inflater, container, savedInstanceState);
    // A null view from the parent leads to inflating fragment_circle_forward without attaching it
    // to container.
    if (this.wrapperView == null) {
      this.wrapperView = inflater.inflate(com.velnerex.R.layout.fragment_circle_forward, container, false);
    }
    return this.wrapperView;
  }

  /**
   * Requires an attached fragment, because every lookup goes through getActivity(). The bundle is
   * unused.
   */
  private void initServices(Bundle bundle) {
    org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

    this.inputMool = (android.view.inputmethod.InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    this.windowManager = (android.view.WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    this.inputMool = (android.view.inputmethod.InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    this.userSession = UserSessionManager.getInstance(this.getActivity());
    // commentService is the RequestDispatcher instance whose relayCircle submits the forward.
    this.commentService = RequestDispatcher.getInstance(this.getActivity());
    this.configManager = DataManager.getInstance(this.getActivity());
    this.faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
    this.actionSender = HandlerUserActionSender.getInstance(this.getActivity());
    this.commentService = RequestDispatcher.getInstance(this.getActivity());
  }

  @Override
  public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Calls onViewChanged on this fragment immediately.
    this.injectionContext.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(org.androidannotations.api.view.HasViews view) {
    this.titleBar = (TitleBar) view.findViewById(com.velnerex.R.id.titleBar);
    this.cardContainer = view.findViewById(com.velnerex.R.id.viewGroupPublishTitle);
    this.newsCard = (NewsCardView) view.findViewById(com.velnerex.R.id.newsCardView);
    this.newPersonCard = (PersonCardView) view.findViewById(com.velnerex.R.id.personCardView);
    this.editText = (EditText) view.findViewById(com.velnerex.R.id.editText);
    this.newJobCard = (JobCardView) view.findViewById(com.velnerex.R.id.jobCardView);
    this.nameText = (TextView) view.findViewById(com.velnerex.R.id.textViewName);
    this.actionText = (TextView) view.findViewById(com.velnerex.R.id.textViewDirectAction);

    // Must come last, because bindTitleBar and bindCircleEvent dereference the fields assigned
    // above. A layout without the titleBar id makes this call throw.
    this.initViews();
  }

}
