/*
 * Binds IbolePopupDialog to its layout and services through the AndroidAnnotations
 * OnViewChangedNotifier. The constructor registers this view with its own notifier and fills the
 * inherited service fields from the getInstance factories. create() then calls onFinishInflate,
 * which inflates popup_ibole into this view once and fires the notifier. That makes onViewChanged
 * look up the child views, attach the two button listeners and call onBindingComplete. Until that
 * sequence has run, the view fields stay null.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TagView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IbolePopupDialog_ extends IbolePopupDialog implements OnViewChangedListener {
	private boolean inflated = false; // Wether the view has been inflated

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public IbolePopupDialog_(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		this.initServices();
	}

	public static IbolePopupDialog create(final Context context, final AttributeSet attributeSet) {
		final IbolePopupDialog_ view = new IbolePopupDialog_(context, attributeSet);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// create() calls onFinishInflate itself, and the framework calls it after XML inflation.
		// The flag stops the layout from being added and bound twice, while the super call still
		// runs each time.
		if (!this.inflated) {
			this.inflated = true;
			inflate(getContext(), R.layout.popup_ibole, this);
			this.viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initServices() {
		// replaceNotifier makes this view's notifier the current one and returns the previous one,
		// so the registration below lands only on this view's notifier. Restoring the previous
		// notifier at the end keeps views built later from registering here.
		final OnViewChangedNotifier viewNotifierCache = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE));
		this.userManager = UserSessionManager.getInstance(this.getContext());
		this.configManager = DataManager.getInstance(this.getContext());
		this.actionSender = HandlerUserActionSender.getInstance(this.getContext());
		this.firstPageCache = CacheManager.getInstance(this.getContext());
		this.restManager = RequestDispatcher.getInstance(this.getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(this.getContext());
		OnViewChangedNotifier.replaceNotifier(viewNotifierCache);
	}

	@Override
	public void onViewChanged(final HasViews view) {
		this.tagView = (TagView) view.findViewById(R.id.tagview);
		this.confirmButton = (Button) view.findViewById(R.id.btn_left);
		this.cancelButton = (Button) view.findViewById(R.id.btn_right);
		this.tagContainer = (LinearLayout) view.findViewById(R.id.layoutshareperson);
		this.reasonInput = (EditText) view.findViewById(R.id.et_ibole_dialog);

		// A listener is attached only when the layout has that id; a missing button leaves its
		// field null and has no handler.
		if (this.cancelButton != null) this.cancelButton.setOnClickListener(new IbolePopupFirstClickListener(this));
		if (this.confirmButton != null) this.confirmButton.setOnClickListener(new IbolePopupSecondClickListener(this));

		// onBindingComplete runs last, after every field is bound, so it can use the views.
		this.onBindingComplete();
	}
}
