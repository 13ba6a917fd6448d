/*
 * Inflates view_requesttojob into RequestToJobView, wires its singleton services and binds its
 * views and click handlers. init_ runs from the constructor and assigns the service fields while
 * this instance's notifier is installed, so the listener registration attaches to it.
 * onFinishInflate inflates the layout once and passes a findViewById lookup to onViewChanged,
 * which assigns ten view fields. It then attaches up to four click handlers: the sender avatar
 * opens the profile, the confirm button opens the reason dialog, the reason row passes the reason
 * to actionSender and the company icon opens the circle.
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

public final class RequestToJobView_ extends RequestToJobView
  implements OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate call so the layout is inflated only once per instance.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public RequestToJobView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Creates the view from code; the explicit onFinishInflate call does the inflation and binding.
   */
  public static RequestToJobView create(Context context, AttributeSet attrs) {
    RequestToJobView_ instance = new RequestToJobView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_) {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_requesttojob, this);
      this.onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Swaps in this instance's notifier so the registration below attaches to it, and restores the
    // previous notifier when init_ ends.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
    this.restManager = RequestDispatcher.getInstance(getContext());
    this.firstPageCache = CacheManager.getInstance(getContext());
    this.userManager = UserSessionManager.getInstance(getContext());
    this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
    this.configManager = DataManager.getInstance(getContext());
    this.actionSender = HandlerUserActionSender.getInstance(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.companyIcon = ((RecImageView)hasViews.findViewById(R.id.recimageview));
    this.companyName = ((TextView)hasViews.findViewById(R.id.tv_company_name));
    this.fromName = ((TextView)hasViews.findViewById(R.id.tv_from_name));
    // The sender avatar uses the plain roundimageview id in this layout.
    this.fromAvatar = ((RoundImageView)hasViews.findViewById(R.id.roundimageview));
    this.reasonLayout = ((LinearLayout)hasViews.findViewById(R.id.layout_reason));
    this.tipText = ((TextView)hasViews.findViewById(R.id.tv_tip));
    this.tipIcon = ((ImageView)hasViews.findViewById(R.id.img_introduce_tip));
    this.positionText = ((TextView)hasViews.findViewById(R.id.tv_position));
    this.confirmButton = ((DelayButton)hasViews.findViewById(R.id.btn_confirm));
    this.reasonText = ((TextView)hasViews.findViewById(R.id.tv_reason));
    // Each handler is attached only when its view exists in the layout, so a missing id leaves
    // that action without a handler rather than throwing.
    if (this.fromAvatar != null)
      this.fromAvatar.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          RequestToJobView_.this.openProfile();
        }
      });
    // The button only opens the dialog; the accept request is sent later, from onReasonSubmitted.
    if (this.confirmButton != null)
      this.confirmButton.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          RequestToJobView_.this.showConfirmDialog();
        }
      });
    // Tapping the reason row passes the stored reason string to actionSender.sendPhoneCheck.
    if (this.reasonLayout != null)
      this.reasonLayout.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          RequestToJobView_.this.sendReason();
        }
      });
    if (this.companyIcon != null)
      this.companyIcon.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          RequestToJobView_.this.openCircle();
        }
      });
  }
}
