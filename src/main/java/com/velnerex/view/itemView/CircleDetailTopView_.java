/*
 * Subclass that wires CircleDetailTopView up: the constructor fills the inherited manager fields
 * from their singletons and registers this view on its own notifier. onFinishInflate inflates the
 * view_circledetail_top layout into the view once, then the notifier calls onViewChanged, which
 * looks up the five views, attaches click listeners and runs onInjected. setEvent needs inflation
 * done first, since binding writes to these views.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.RoundImageView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleDetailTopView_
		extends
			com.velnerex.view.itemView.CircleDetailTopView
		implements
			OnViewChangedListener {

	/**
	 * Keeps a second onFinishInflate call from inflating the layout again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier injectionContext = new OnViewChangedNotifier();

	public CircleDetailTopView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_circledetail_top, this);
			injectionContext.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// The current notifier is swapped for this instance's so the listener is registered on it,
		// then restored once the fields are set.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionContext);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = ((android.view.WindowManager) getContext()
				.getSystemService(android.content.Context.WINDOW_SERVICE));
		actionSender = HandlerUserActionSender.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		firstPageCache = CacheManager.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		sponsorName = (TextView) finder.findViewById(R.id.tv_circle_sponsor);
		sponsorIcon = (RoundImageView) finder.findViewById(R.id.roundimg_circle_sponsor);
		typeText = (TextView) finder.findViewById(R.id.tv_circle_type);
		timeText = (TextView) finder.findViewById(R.id.tv_circle_time);
		contentText = (TextView) finder.findViewById(R.id.tv_circle_content);
		// Listeners attach only to views the layout supplies; the name and the icon each get a
		// different listener class, both given this view.
		if (sponsorName != null) {
			sponsorName.setOnClickListener(new CircleDetailTopCollapseListener(this));
		}
		if (sponsorIcon != null) {
			sponsorIcon.setOnClickListener(new CircleDetailTopExpandListener(this));
		}
		onInjected();
	}

}
