/*
 * Sets the inherited services on RecommendToMeJobView, inflates view_recommendtomejob and attaches
 * the card's click listeners. The constructor swaps in a private notifier to register this view,
 * fills the managers and restores the previous notifier. onFinishInflate inflates the layout once
 * and makes the notifier call onViewChanged. onViewChanged looks up each widget and attaches a
 * listener, each built with this view, to the reason area, the confirm button, the head image and
 * the company logo.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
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

public final class RecommendToMeJobView_ extends RecommendToMeJobView
		implements OnViewChangedListener {

	/**
	 * Set on the first inflation, so repeated onFinishInflate calls neither inflate the layout
	 * again nor rebind the widgets and listeners.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public RecommendToMeJobView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjections();
	}

	/**
	 * Builds the card in code; onFinishInflate is called here to do the inflation and binding that
	 * a layout inflater would otherwise trigger.
	 */
	public static RecommendToMeJobView build(Context context,
			AttributeSet attrs) {
		RecommendToMeJobView_ view = new RecommendToMeJobView_(
				context, attrs);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_recommendtomejob, this);
			// Lookups use this view's findViewById, so the widgets come from the layout just added
			// under this view.
			this.viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	/**
	 * Registration goes to whichever notifier is current, so this view's notifier is swapped in
	 * before filling the managers and the previous one is restored afterwards.
	 */
	private void initInjections() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE));
		this.actionSender = HandlerUserActionSender.getInstance(getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		this.userManager = UserSessionManager.getInstance(getContext());
		this.firstPageCache = CacheManager.getInstance(getContext());
		this.configManager = DataManager.getInstance(getContext());
		this.restManager = RequestDispatcher.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.positionText = ((TextView) hasViews
				.findViewById(R.id.tv_position));
		this.recImage = ((RecImageView) hasViews
				.findViewById(R.id.recimageview));
		this.fromNameText = ((TextView) hasViews
				.findViewById(R.id.tv_from_name));
		this.headImage = ((RoundImageView) hasViews
				.findViewById(R.id.roundimageview));
		this.reasonText = ((TextView) hasViews
				.findViewById(R.id.tv_reason));
		this.confirmButton = ((DelayButton) hasViews
				.findViewById(R.id.btn_confirm));
		this.tipText = ((TextView) hasViews.findViewById(R.id.tv_tip));
		this.reasonLayout = ((LinearLayout) hasViews
				.findViewById(R.id.layout_reason));
		this.salaryText = ((TextView) hasViews
				.findViewById(R.id.tv_salary));
		// A listener is attached only if its widget exists; findViewById returns null for an id
		// missing from the layout, and that widget then gets no handler.
		if (this.reasonLayout != null) {
			this.reasonLayout
					.setOnClickListener(new RecommendToMeJobViewSendMessageClickListener(
							this));
		}
		if (this.confirmButton != null) {
			this.confirmButton
					.setOnClickListener(new RecommendToMeJobViewConfirmRequestClickListener(
							this));
		}
		if (this.headImage != null) {
			this.headImage
					.setOnClickListener(new RecommendToMeJobViewAddFriendClickListener(
							this));
		}
		if (this.recImage != null) {
			this.recImage
					.setOnClickListener(new RecommendToMeJobViewJoinCircleClickListener(
							this));
		}
	}

}
