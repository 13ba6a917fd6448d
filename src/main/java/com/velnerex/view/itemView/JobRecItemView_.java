/*
 * Adds inflation, view binding and delayed updates to JobRecItemView. The constructor sets the
 * inherited manager fields and registers with a private OnViewChangedNotifier. onFinishInflate
 * inflates R.layout.view_jobrc_item once and binds seven views plus four click listeners.
 * updateInfo and updateActionButton are overridden to post runnables to the main thread 100 ms
 * later, so the parent's calls from onDataBound and onSuccess are deferred to those runnables.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.custom.DelayButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobRecItemView_ extends JobRecItemView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();
	/**
	 * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	/* lets the delayed runnables run the parent's implementations */
	static void callSuperUpdateInfo(JobRecItemView_ view) {
		// Static and package-private so other classes of this package can reach the private
		// superUpdateInfo.
		view.superUpdateInfo();
	}

	/**
	 * Same bridge for the private superUpdateActionButton.
	 */
	static void callSuperUpdateActionButton(JobRecItemView_ view) {
		view.superUpdateActionButton();
	}

	public JobRecItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public static JobRecItemView create(Context context, AttributeSet attrs) {
		JobRecItemView_ view = new JobRecItemView_(context, attrs);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// Only the first onFinishInflate inflates; repeated calls skip straight to super.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_jobrc_item, this);
			helper.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
		actionSender = HandlerUserActionSender.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		firstPageCache = CacheManager.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		roundimageview_left = ((RoundImageView) finder.findViewById(R.id.roundimageview_left));
		tv_name_left = ((TextView) finder.findViewById(R.id.tv_name_left));
		tv_from_name = ((TextView) finder.findViewById(R.id.tv_from_name));
		tv_position = ((TextView) finder.findViewById(R.id.tv_position));
		btn_confirm = ((DelayButton) finder.findViewById(R.id.btn_confirm));
		roundimageview_right = ((RoundImageView) finder.findViewById(R.id.roundimageview_right));
		tv_reason = ((TextView) finder.findViewById(R.id.tv_reason));
		// Each listener is attached only when its view exists in the layout.
		if (roundimageview_left != null) {
			roundimageview_left.setOnClickListener(new JobRecLeftProfileListener(this));
		}
		if (tv_reason != null) {
			tv_reason.setOnClickListener(new JobRecRecommendListener(this));
		}
		if (roundimageview_right != null) {
			roundimageview_right.setOnClickListener(new JobRecRightProfileListener(this));
		}
		if (btn_confirm != null) {
			btn_confirm.setOnClickListener(new JobRecActionListener(this));
		}
	}

	@Override
	public void updateInfo() {
		// Each call posts its own runnable, so two calls 50 ms apart leave two runnables due at
		// 100 ms and 150 ms after the first.
		handler.postDelayed(new JobRecDelayedRefresh(this), 100l);
	}

	@Override
	public void updateActionButton() {
		handler.postDelayed(new JobRecDelayedReset(this), 100l);
	}

	private void superUpdateInfo() {
		// Calls the parent body directly; calling updateInfo here would re-enter the override and
		// only post again.
		super.updateInfo();
	}

	private void superUpdateActionButton() {
		super.updateActionButton();
	}

}
