/*
 * Binds RecImageView to its layout in the AndroidAnnotations style. The constructor registers this
 * view as a listener on its own notifier and fills the inherited service fields. onFinishInflate
 * then inflates view_recimg into this layout once and fires the notifier, which calls
 * onViewChanged to assign the image view and apply the configured size.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;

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

@SuppressLint("Recycle")
public final class RecImageView_ extends RecImageView implements OnViewChangedListener {
	
	/**
	 * Set on the first inflation so that a repeated onFinishInflate call does not inflate the
	 * layout a second time.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

	public RecImageView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		initInjections();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_recimg, this);
			// Lookups go through this view's findViewById, so onViewChanged finds the children of
			// the layout that was just inflated.
			viewNotifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void initInjections() {
		// The current static notifier is swapped for this view's own, so the registration below
		// lands on it. It is restored at the end so that views built afterwards are not registered
		// here.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		
		this.windowManager = (WindowManager) getContext()
				.getSystemService(
						Context.WINDOW_SERVICE);
		this.restManager = RequestDispatcher.getInstance(getContext());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		this.configManager = DataManager.getInstance(getContext());
		this.userManager = UserSessionManager.getInstance(getContext());
		this.actionSender = HandlerUserActionSender
				.getInstance(getContext());
		this.firstPageCache = CacheManager.getInstance(getContext());
		
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// This must be assigned before applySize runs, because applySize sets layout params on
		// this field.
		this.imageView = ((ImageView) hasViews.findViewById(R.id.img_company));
		applySize();

	}
}
