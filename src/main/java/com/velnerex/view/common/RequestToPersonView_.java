/*
 * Inflates view_requesttoperson into RequestToPersonView, wires its singleton services and binds
 * its views and click handlers. The constructor's init_ assigns the service fields while this
 * instance's notifier is installed, so the listener registration attaches to it. onFinishInflate
 * inflates the layout once and passes a findViewById lookup to onViewChanged. That method assigns
 * nine view fields and attaches up to four click handlers: the confirm button opens the reason
 * dialog, each avatar opens its user's profile and the reason row passes the reason to
 * actionSender. Nothing is refreshed here; content appears once the base class binds details and
 * state.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.custom.DelayButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestToPersonView_ extends RequestToPersonView
  implements OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate call so a second call does not add the layout again.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public RequestToPersonView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Builds the view from code; calling onFinishInflate here performs inflation and binding.
   */
  public static RequestToPersonView create(Context context, AttributeSet attrs) {
    RequestToPersonView_ instance = new RequestToPersonView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_) {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_requesttoperson, this);
      this.onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Makes this instance's notifier current for the registration below and restores the previous
    // notifier at the end of init_.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
    this.actionSender = HandlerUserActionSender.getInstance(getContext());
    this.userManager = UserSessionManager.getInstance(getContext());
    this.restManager = RequestDispatcher.getInstance(getContext());
    this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
    this.firstPageCache = CacheManager.getInstance(getContext());
    this.configManager = DataManager.getInstance(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.reasonLayout = ((LinearLayout)hasViews.findViewById(R.id.layout_reason));
    this.rightAvatar = ((RoundImageView)hasViews.findViewById(R.id.roundimageview_right));
    this.confirmButton = ((DelayButton)hasViews.findViewById(R.id.btn_confirm));
    this.tipText = ((TextView)hasViews.findViewById(R.id.tv_tip));
    this.tipIcon = ((ImageView)hasViews.findViewById(R.id.img_introduce_tip));
    this.reasonText = ((TextView)hasViews.findViewById(R.id.tv_reason));
    this.leftAvatar = ((RoundImageView)hasViews.findViewById(R.id.roundimageview_left));
    // The right name and avatar belong to user2, the left ones to user1, matching the profile
    // each click opens.
    this.rightName = ((TextView)hasViews.findViewById(R.id.tv_to_name));
    this.leftName = ((TextView)hasViews.findViewById(R.id.tv_from_name));
    // Each handler is attached only when its view exists in the layout; a missing id leaves that
    // action without a handler instead of throwing.
    if (this.confirmButton != null)
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          RequestToPersonView_.this.showConfirmDialog();
        }
      });
    // Opens user2's profile, so it needs a non-null user2 when tapped.
    if (this.rightAvatar != null)
      this.rightAvatar.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          RequestToPersonView_.this.openToProfile();
        }
      });
    // Opens user1's profile, so it needs a non-null user1 when tapped.
    if (this.leftAvatar != null)
      this.leftAvatar.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          RequestToPersonView_.this.openFromProfile();
        }
      });
    // Tapping the reason row passes the stored reason string to actionSender.sendPhoneCheck.
    if (this.reasonLayout != null)
      this.reasonLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          RequestToPersonView_.this.sendReason();
        }
      });
  }
}
