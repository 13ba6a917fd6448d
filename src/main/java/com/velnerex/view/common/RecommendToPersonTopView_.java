/*
 * Adds layout inflation, view lookup and service wiring to RecommendToPersonTopView. The
 * constructor fills the shared singleton fields while this instance's notifier is installed.
 * onFinishInflate later inflates view_recommendtoperson_top into this view and hands a
 * findViewById lookup to onViewChanged. onViewChanged assigns the view fields and then calls
 * refresh3, which schedules the base refresh 80 ms later on the main looper, so it runs after
 * every view field has been set.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.EditText;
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendToPersonTopView_ extends RecommendToPersonTopView
  implements OnViewChangedListener
{
  /**
   * Set on the first onFinishInflate call, so a later call does not inflate the layout again and
   * add a second set of children.
   */
  private boolean alreadyInflated_ = false;
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Bound to the main looper, so deferred refreshes run on the UI thread whichever thread
   * schedules them.
   */
  private Handler handler_ = new Handler(Looper.getMainLooper());

  public RecommendToPersonTopView_(Context context, AttributeSet attrs) {
    super(context, attrs);
    init_();
  }

  /**
   * Builds the view from code rather than XML; the explicit onFinishInflate call does the
   * inflation and view binding that the layout inflater would otherwise trigger.
   */
  public static RecommendToPersonTopView create(Context context, AttributeSet attrs) {
    RecommendToPersonTopView_ instance = new RecommendToPersonTopView_(context, attrs);
    instance.onFinishInflate();
    return instance;
  }

  @Override
  public void onFinishInflate()
  {
    if (!this.alreadyInflated_) {
      this.alreadyInflated_ = true;
      inflate(getContext(), R.layout.view_recommendtoperson_top, this);
      this.onViewChangedNotifier_.notifyViewChanged(this::findViewById);
    }
    // The base callback runs on every call, including calls where inflation is skipped.
    super.onFinishInflate();
  }

  private void init_() {
    // Installs this instance's notifier for the rest of init_, so the registration on the next
    // line attaches to it; the previous notifier is put back at the end so views being built
    // elsewhere keep theirs.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
    this.configManager = DataManager.getInstance(getContext());
    this.restManager = RequestDispatcher.getInstance(getContext());
    this.firstPageCache = CacheManager.getInstance(getContext());
    this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
    this.actionSender = HandlerUserActionSender.getInstance(getContext());
    this.userManager = UserSessionManager.getInstance(getContext());
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    this.shareLayout = ((LinearLayout)hasViews.findViewById(R.id.layoutshareperson));
    this.nameText = ((TextView)hasViews.findViewById(R.id.tv_from_name));
    this.companyText = ((TextView)hasViews.findViewById(R.id.tv_to_name));
    this.iconView = ((ImageView)hasViews.findViewById(R.id.img_introduce_tip));
    this.reasonInput = ((EditText)hasViews.findViewById(R.id.tv_recommend_reasion));
    this.headImage = ((RoundImageView)hasViews.findViewById(R.id.roundimageview_from));
    this.recImage = ((RoundImageView)hasViews.findViewById(R.id.roundimageview_to));
    this.tagView = ((TagView)hasViews.findViewById(R.id.tagview));
    // Called only after all eight fields are assigned, so the deferred base refresh finds its
    // views in place.
    refresh3();
  }

  @Override
  public void refresh3()
  {
    // Runs the base refresh on the main thread after a short delay
    this.handler_.postDelayed(new Runnable()
    {
      public void run()
      {
        RecommendToPersonTopView_.super.refresh3();
      }
    }
    , 80L);
  }

  void superRefresh3() {
    super.refresh3();
  }
}
