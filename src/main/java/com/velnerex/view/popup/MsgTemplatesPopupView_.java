/*
 * Binds MsgTemplatesPopupView to the popup_msg_templates layout, its resources and its services
 * through the AndroidAnnotations OnViewChangedNotifier. The constructor reads the margin and text
 * color and fills the service fields before any binding. So when onFinishInflate inflates the
 * layout and fires onViewChanged, refreshTemplates can build buttons with those values and reach
 * restManager. create() runs that whole sequence for a popup built in code.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.content.res.Resources;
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MsgTemplatesPopupView_ extends MsgTemplatesPopupView implements OnViewChangedListener {
	private boolean inflated = false; // Wether the view has been inflated

	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public MsgTemplatesPopupView_(final Context context, final AttributeSet attributeSet) {
		super(context, attributeSet);
		this.initServices();
	}

	/**
	 * Calling onFinishInflate directly gives a popup made in code the same layout and binding as
	 * one inflated from XML.
	 */
	public static MsgTemplatesPopupView create(final Context context, final AttributeSet attributeSet) {
		final MsgTemplatesPopupView_ view = new MsgTemplatesPopupView_(context, attributeSet);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// Prevents a second inflation when onFinishInflate is called more than once.
		if (!this.inflated) {
			this.inflated = true;
			inflate(getContext(), R.layout.popup_msg_templates, this);
			this.viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initServices() {
		final OnViewChangedNotifier viewNotifierCache = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// The margin and text color must be loaded here, in the constructor, because
		// refreshTemplates reads them during view binding.
		final Resources resources = this.getContext().getResources();
		this.margin = resources.getDimension(R.dimen.default_half_margin);
		this.textColor = resources.getColor(R.color.font_color_1);
		this.windowManager = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE));
		this.firstPageCache = CacheManager.getInstance(this.getContext());
		this.restManager = RequestDispatcher.getInstance(this.getContext());
		this.userManager = UserSessionManager.getInstance(this.getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(this.getContext());
		this.actionSender = HandlerUserActionSender.getInstance(this.getContext());
		this.configManager = DataManager.getInstance(this.getContext());
		// Restores the notifier that was current before, so only this view was registered with its
		// own notifier.
		OnViewChangedNotifier.replaceNotifier(viewNotifierCache);
	}

	@Override
	public void onViewChanged(final HasViews view) {
		this.linearLayout = (LinearLayout) view.findViewById(R.id.linearLayout);
		this.textView = (TextView) view.findViewById(R.id.textView);
		// Runs after linearLayout is bound, since populateTemplates counts and adds its children.
		this.refreshTemplates();
	}
}
