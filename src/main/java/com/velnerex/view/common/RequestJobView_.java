/*
 * Inflates view_requestjob into RequestJobView, fills its service fields and binds its views. The
 * constructor's init_ assigns the singletons while this instance's notifier is installed.
 * onFinishInflate inflates the layout once and passes a findViewById lookup to onViewChanged,
 * which assigns the five view fields and makes the company icon open the event's circle. Nothing
 * is refreshed during binding, so the card stays empty until setJobEvent is called.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RequestJobView_ extends RequestJobView
  implements OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate call so the layout is inflated only once.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public RequestJobView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Creates the view from code; calling onFinishInflate here does the inflation and binding.
   */
  public static RequestJobView create(Context context, AttributeSet attrs) {
    RequestJobView_ instance = new RequestJobView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_) {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_requestjob, this);
      this.onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Makes this instance's notifier current so the listener registration below attaches to it,
    // and restores the previous notifier at the end.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
    this.configManager = DataManager.getInstance(getContext());
    this.firstPageCache = CacheManager.getInstance(getContext());
    this.actionSender = HandlerUserActionSender.getInstance(getContext());
    this.restManager = RequestDispatcher.getInstance(getContext());
    this.userManager = UserSessionManager.getInstance(getContext());
    this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.companyName = ((TextView)hasViews.findViewById(R.id.tv_company_name));
    this.companyIcon = ((RecImageView)hasViews.findViewById(R.id.recimageview));
    this.newRequestCount = ((TextView)hasViews.findViewById(R.id.tv_tip_num));
    this.salaryText = ((TextView)hasViews.findViewById(R.id.tv_salary));
    this.positionText = ((TextView)hasViews.findViewById(R.id.tv_position));
    // Attached only if the layout contains recimageview. A click calls openCircle, which needs
    // setJobEvent to have stored an event first.
    if (this.companyIcon != null)
      this.companyIcon.setOnClickListener(new View.OnClickListener()
      {
        public void onClick(View view) {
          RequestJobView_.this.openCircle();
        }
      });
  }
}
