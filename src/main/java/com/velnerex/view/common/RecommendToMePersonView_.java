/*
 * Sets the inherited services on RecommendToMePersonView, inflates view_recommendtomeperson and
 * binds the card's widgets and click listeners. The constructor registers this view on a private
 * notifier while filling the managers, then restores the previous notifier. onFinishInflate
 * inflates the layout once and makes the notifier call onViewChanged. onViewChanged takes
 * rightHead from roundimageview_right and leftHead from roundimageview_left, then attaches
 * listeners built with this view to both heads, the reason area and the confirm button.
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

public final class RecommendToMePersonView_ extends RecommendToMePersonView
		implements OnViewChangedListener {

	/**
	 * Set on the first inflation, so a second onFinishInflate call does not add the layout again
	 * or reattach listeners.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public RecommendToMePersonView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjections();
	}

	/**
	 * Builds the card in code; onFinishInflate is called explicitly because no layout inflater
	 * will call it.
	 */
	public static RecommendToMePersonView build(Context context,
			AttributeSet attrs) {
		RecommendToMePersonView_ view = new RecommendToMePersonView_(
				context, attrs);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_recommendtomeperson, this);
			// Lookups go through this view's findViewById, so they find the widgets of the layout
			// inflated just above.
			this.viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	/**
	 * The static registration below attaches to the current notifier, so this view's notifier is
	 * swapped in first and the previous one is restored at the end.
	 */
	private void initInjections() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE));
		this.configManager = DataManager.getInstance(getContext());
		this.firstPageCache = CacheManager.getInstance(getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		this.actionSender = HandlerUserActionSender.getInstance(getContext());
		this.userManager = UserSessionManager.getInstance(getContext());
		this.restManager = RequestDispatcher.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		this.reasonLayout = ((LinearLayout) hasViews
				.findViewById(R.id.layout_reason));
		this.tipText = ((TextView) hasViews.findViewById(R.id.tv_tip));
		this.confirmButton = ((DelayButton) hasViews
				.findViewById(R.id.btn_confirm));
		this.toNameText = ((TextView) hasViews
				.findViewById(R.id.tv_to_name));
		this.rightHead = ((RoundImageView) hasViews
				.findViewById(R.id.roundimageview_right));
		this.fromNameText = ((TextView) hasViews
				.findViewById(R.id.tv_from_name));
		this.leftHead = ((RoundImageView) hasViews
				.findViewById(R.id.roundimageview_left));
		this.reasonText = ((TextView) hasViews
				.findViewById(R.id.tv_reason));
		this.positionText = ((TextView) hasViews
				.findViewById(R.id.tv_position));
		// Each listener is attached only if its widget was found; a widget missing from the layout
		// is left null and gets no handler.
		if (this.rightHead != null) {
			this.rightHead
					.setOnClickListener(new RecommendToMePersonViewOpenReceiverClickListener(
							this));
		}
		if (this.reasonLayout != null) {
			this.reasonLayout
					.setOnClickListener(new RecommendToMePersonViewSendMessageClickListener(
							this));
		}
		if (this.leftHead != null) {
			this.leftHead
					.setOnClickListener(new RecommendToMePersonViewOpenSenderClickListener(
							this));
		}
		if (this.confirmButton != null) {
			this.confirmButton
					.setOnClickListener(new RecommendToMePersonViewConfirmRequestClickListener(
							this));
		}
	}
}
