/*
 * Binds MsgPopupView to the view_popup_msg layout and its services through the AndroidAnnotations
 * OnViewChangedNotifier. The constructor fills the inherited services and registers this view with
 * its own notifier. There is no factory method here, so binding happens only when onFinishInflate
 * runs, for example after XML inflation. That call inflates the layout once and fires
 * onViewChanged, which stores textView, wires both buttons and sets the default count text.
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

public final class MsgPopupView_ extends MsgPopupView implements OnViewChangedListener {
	private boolean inflated = false; // Wether the view has been inflated

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public MsgPopupView_(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		this.initServices();
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps repeated onFinishInflate calls from adding the layout twice.
		if (!this.inflated) {
			this.inflated = true;
			inflate(getContext(), R.layout.view_popup_msg, this);
			this.viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initServices() {
		// This notifier is current only while the constructor registers with it; the earlier one
		// is restored at the end.
		final OnViewChangedNotifier viewNotifierCache = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE));
		this.faceDrawables = DefaultFaceDrawables.getInstance(this.getContext());
		this.userManager = UserSessionManager.getInstance(this.getContext());
		this.firstPageCache = CacheManager.getInstance(this.getContext());
		this.restManager = RequestDispatcher.getInstance(this.getContext());
		this.configManager = DataManager.getInstance(this.getContext());
		this.actionSender = HandlerUserActionSender.getInstance(this.getContext());
		OnViewChangedNotifier.replaceNotifier(viewNotifierCache);
	}

	@Override
	public void onViewChanged(final HasViews view) {
		this.textView = (TextView) view.findViewById(R.id.textView);
		// The buttons are kept as locals rather than fields, so only their listeners refer to them
		// after binding.
		View btnShowMore = view.findViewById(R.id.btnShowMore);
		if(btnShowMore != null) btnShowMore.setOnClickListener(new MsgPopupFirstClickListener(this));

		View btnCancel = view.findViewById(R.id.btnCancel);
		if(btnCancel != null) btnCancel.setOnClickListener(new MsgPopupSecondClickListener(this));

		// Runs after textView is bound, so the setText inside showRequestCount has a target.
		this.showDefaultCount();

	}
}
