/*
 * Binds PublishPopupView to the popup_publish layout and its services through the
 * AndroidAnnotations OnViewChangedNotifier. The constructor fills the inherited service fields and
 * registers this view with its own notifier. create() then calls onFinishInflate, which inflates
 * the layout once and fires the notifier. onViewChanged stores textView, gives each of the four
 * buttons its own listener holding this popup, and finally calls onInit. The buttons are not kept
 * as fields, so after binding only their listeners refer to them.
 */
package com.velnerex.view.popup;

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

public final class PublishPopupView_ extends PublishPopupView implements OnViewChangedListener {
	private boolean inflated = false; // Wether the view has been inflated

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public PublishPopupView_(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		this.initServices();
	}

	/**
	 * Runs binding straight after construction, the step XML inflation would otherwise trigger.
	 */
	public static PublishPopupView create(final Context context, final AttributeSet attributeSet) {
		final PublishPopupView_ view = new PublishPopupView_(context, attributeSet);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// Keeps a repeated onFinishInflate call from adding the layout a second time.
		if (!this.inflated) {
			this.inflated = true;
			inflate(getContext(), R.layout.popup_publish, this);
			this.viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initServices() {
		// This view's notifier is current only during the registration below; the saved one is
		// restored at the end.
		final OnViewChangedNotifier viewNotifierCache = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE));
		this.restManager = RequestDispatcher.getInstance(this.getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(this.getContext());
		this.actionSender = HandlerUserActionSender.getInstance(this.getContext());
		this.userManager = UserSessionManager.getInstance(this.getContext());
		this.firstPageCache = CacheManager.getInstance(this.getContext());
		this.configManager = DataManager.getInstance(this.getContext());
		OnViewChangedNotifier.replaceNotifier(viewNotifierCache);
	}

	@Override
	public void onViewChanged(final HasViews view) {
		this.textView = (TextView) view.findViewById(R.id.textView);
		View btnNews = view.findViewById(R.id.btnNews);
		// A listener is attached only when the id is present in the layout.
		if(btnNews != null) btnNews.setOnClickListener(new PublishPopupFirstClickListener(this));

		View btnCancel = view.findViewById(R.id.btnCancel);
		if(btnCancel != null) btnCancel.setOnClickListener(new PublishPopupSecondClickListener(this));

		View btnRecommend = view.findViewById(R.id.btnRecommend);
		if(btnRecommend != null) btnRecommend.setOnClickListener(new PublishPopupFourthClickListener(this));

		View btnHunter = view.findViewById(R.id.btnHunter);
		if(btnHunter != null) btnHunter.setOnClickListener(new PublishPopupThirdClickListener(this));

		// Called last, so it runs with every view bound and every listener attached.
		this.onInit();
	}
}
