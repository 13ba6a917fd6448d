/*
 * Binds PopAsk to the view_pop_ask layout and its services through the AndroidAnnotations
 * OnViewChangedNotifier. The constructor fills the inherited service fields and registers this
 * view with its own notifier. build() then calls onFinishInflate, which inflates the layout once
 * and fires the notifier. onViewChanged then stores the message and button views, attaches the two
 * click listeners and sets the default message.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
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

public final class PopAsk_ extends PopAsk implements OnViewChangedListener {
	private boolean inflated = false; // Wether the view has been inflated

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public PopAsk_(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		this.initServices();
	}

	/**
	 * The factory here is named build rather than create; it still runs construction and then
	 * binding, so the returned popup has its views.
	 */
	public static PopAsk build(final Context context, final AttributeSet attributeSet) {
		final PopAsk_ view = new PopAsk_(context, attributeSet);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// The flag lets onFinishInflate add the layout only on its first call.
		if (!this.inflated) {
			this.inflated = true;
			inflate(getContext(), R.layout.view_pop_ask, this);
			this.viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initServices() {
		// Only the notifier installed here receives this registration; restoring the saved one
		// afterwards keeps other views off it.
		final OnViewChangedNotifier viewNotifierCache = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE));
		this.actionSender = HandlerUserActionSender.getInstance(this.getContext());
		this.userManager = UserSessionManager.getInstance(this.getContext());
		this.firstPageCache = CacheManager.getInstance(this.getContext());
		this.configManager = DataManager.getInstance(this.getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(this.getContext());
		this.restManager = RequestDispatcher.getInstance(this.getContext());
		OnViewChangedNotifier.replaceNotifier(viewNotifierCache);
	}

	@Override
	public void onViewChanged(final HasViews view) {
		this.btnSure = (Button) view.findViewById(R.id.btnSure);
		this.textview = (TextView) view.findViewById(R.id.textview);
		this.btnCancle = (Button) view.findViewById(R.id.btnCancle);

		if (this.btnSure != null) this.btnSure.setOnClickListener(new PopAskFirstClickListener(this));
		if (this.btnCancle != null) this.btnCancle.setOnClickListener(new PopAskSecondClickListener(this));

		// The default text is set after textview is bound; a later setMessage call replaces it.
		this.showDeleteMessage();
	}
}
