/*
 * Inflates view_requestjob_top into RequestJobTopView, wires its singleton services and binds its
 * views. The constructor runs init_, which fills the service fields while this instance's notifier
 * is installed. onFinishInflate inflates the layout once and passes a findViewById lookup to
 * onViewChanged, which assigns the six view fields and then calls refreshViews. That override
 * schedules the base refresh 80 ms later on the main looper, so bindCompany runs on the UI thread
 * after binding has finished.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.EditText;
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

public final class RequestJobTopView_ extends RequestJobTopView
  implements OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate call, so the layout is added to this view only once.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-looper handler, so the deferred refresh always runs on the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  public RequestJobTopView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Creates the view without XML; the explicit onFinishInflate call performs the inflation and
   * binding.
   */
  public static RequestJobTopView create(Context context, AttributeSet attrs) {
    RequestJobTopView_ instance = new RequestJobTopView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_) {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_requestjob_top, this);
      this.onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // Makes this instance's notifier current so the next line registers on it; the old notifier is
    // restored when init_ ends.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
    this.firstPageCache = CacheManager.getInstance(getContext());
    this.configManager = DataManager.getInstance(getContext());
    this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
    this.userManager = UserSessionManager.getInstance(getContext());
    this.restManager = RequestDispatcher.getInstance(getContext());
    this.actionSender = HandlerUserActionSender.getInstance(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // companyName is taken from tv_position and positionText from tv_salary; bindCompany writes
    // the company into the first and the position into the second.
    this.companyName = ((TextView)hasViews.findViewById(R.id.tv_position));
    this.companyIcon = ((RecImageView)hasViews.findViewById(R.id.recimageview_to));
    this.reasonInput = ((EditText)hasViews.findViewById(R.id.tv_recommend_reasion));
    this.fromName = ((TextView)hasViews.findViewById(R.id.tv_from_name));
    this.positionText = ((TextView)hasViews.findViewById(R.id.tv_salary));
    this.fromAvatar = ((RoundImageView)hasViews.findViewById(R.id.roundimageview_from));
    // Runs after every field is assigned, so the delayed bindCompany finds its views set.
    refreshViews();
  }

  @Override
  public void refreshViews()
  {
    // Runs the base refresh on the main thread after a short delay
    this.handler_.postDelayed(new Runnable()
    {
      public void run()
      {
        RequestJobTopView_.super.refreshViews();
      }
    }
    , 80L);
  }

  void superRefreshViews() {
    super.refreshViews();
  }
}
