/*
 * Injects services into RecommendToJobTopView, inflates view_recommendtojob_top and binds the
 * header's widgets. The constructor registers this view on its own notifier and sets the inherited
 * managers. onFinishInflate is called either by the framework or by build; it inflates the layout
 * once and triggers onViewChanged, which looks up every widget and then calls refresh2. refresh2
 * is overridden to post the company binding to the main thread 80 ms later instead of running it
 * at once.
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

public final class RecommendToJobTopView_ extends RecommendToJobTopView
		implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
	/**
	 * Tied to the main looper, so the delayed bind runs on the UI thread whichever thread posts
	 * it.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public RecommendToJobTopView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjections();
	}

	/**
	 * Builds the view in code, where no layout inflater calls onFinishInflate, so it is called
	 * here to inflate and bind the children.
	 */
	public static RecommendToJobTopView build(Context context,
			AttributeSet attrs) {
		RecommendToJobTopView_ view = new RecommendToJobTopView_(
				context, attrs);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// After the first call, a later onFinishInflate skips inflation and only runs the
		// superclass hook.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_recommendtojob_top, this);
			this.viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initInjections() {
		// Swaps in this view's notifier so the static registration below attaches to it, then
		// restores the previous one before returning.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE));
		this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		this.restManager = RequestDispatcher.getInstance(getContext());
		this.configManager = DataManager.getInstance(getContext());
		this.actionSender = HandlerUserActionSender.getInstance(getContext());
		this.userManager = UserSessionManager.getInstance(getContext());
		this.firstPageCache = CacheManager.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.companyText = ((TextView) hasViews
				.findViewById(R.id.tv_to_name));
		this.shareLayout = ((LinearLayout) hasViews
				.findViewById(R.id.layoutshareperson));
		this.headImage = ((RoundImageView) hasViews
				.findViewById(R.id.roundimageview));
		this.recImage = ((RecImageView) hasViews
				.findViewById(R.id.recimageview));
		this.nameText = ((TextView) hasViews
				.findViewById(R.id.tv_from_name));
		this.tagView = ((TagView) hasViews.findViewById(R.id.tagview));
		this.iconView = ((ImageView) hasViews
				.findViewById(R.id.img_introduce_tip));
		this.positionText = ((TextView) hasViews
				.findViewById(R.id.tv_position));
		this.reasonInput = ((EditText) hasViews
				.findViewById(R.id.tv_recommend_reasion));
		// Called only after every widget field is assigned, because bindCompany writes to
		// recImage, companyText and positionText.
		refresh2();
	}

	@Override
	public void refresh2() {
		// The runnable calls the superclass version directly; calling this.refresh2 would only
		// post another delayed call.
		this.mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				RecommendToJobTopView_.super.refresh2();
			}
		}, 80L);
	}

  /**
   * Runs the superclass refresh2 immediately, without the 80 ms delay.
   */
  void superRefresh2() {
    super.refresh2();
  }
}
