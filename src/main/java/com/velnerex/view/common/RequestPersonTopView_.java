/*
 * Inflates view_requestperson_top into RequestPersonTopView, wires its singleton services and
 * binds its views. The constructor runs init_, which assigns the services while this instance's
 * notifier is installed. onFinishInflate inflates once and passes a findViewById lookup to
 * onViewChanged, which assigns the six view fields and then calls refreshViews. That override
 * schedules the base refresh 80 ms later on the main looper, so bindPerson runs on the UI thread
 * after every field is set.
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

public final class RequestPersonTopView_ extends RequestPersonTopView
  implements OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate call so a repeated call does not add the layout a second
   * time.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Main-looper handler, so the posted refresh runs on the UI thread.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  public RequestPersonTopView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Builds the view without XML; the explicit onFinishInflate call performs the inflation and
   * binding.
   */
  public static RequestPersonTopView create(Context context, AttributeSet attrs) {
    RequestPersonTopView_ instance = new RequestPersonTopView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_) {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_requestperson_top, this);
      this.onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }
    super.onFinishInflate();
  }

  private void init_() {
    // The registration on the next line attaches to whichever notifier is current, so this one is
    // swapped in first and the previous one is put back at the end.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
    this.restManager = RequestDispatcher.getInstance(getContext());
    this.actionSender = HandlerUserActionSender.getInstance(getContext());
    this.userManager = UserSessionManager.getInstance(getContext());
    this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
    this.configManager = DataManager.getInstance(getContext());
    this.firstPageCache = CacheManager.getInstance(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.toAvatar = ((RoundImageView)hasViews.findViewById(R.id.roundimageview_to));
    this.toName = ((TextView)hasViews.findViewById(R.id.tv_to_name));
    this.fromAvatar = ((RoundImageView)hasViews.findViewById(R.id.roundimageview_from));
    this.positionText = ((TextView)hasViews.findViewById(R.id.tv_position));
    this.reasonInput = ((EditText)hasViews.findViewById(R.id.tv_recommend_reasion));
    this.fromName = ((TextView)hasViews.findViewById(R.id.tv_from_name));
    // Last step of binding, so the delayed bindPerson sees all fields assigned.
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
        RequestPersonTopView_.super.refreshViews();
      }
    }
    , 80L);
  }

  void superRefreshViews() {
    super.refreshViews();
  }
}
