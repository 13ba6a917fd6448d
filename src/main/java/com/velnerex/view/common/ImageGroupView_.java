/*
 * Concrete ImageGroupView that inflates view_image_group into itself on the first onFinishInflate,
 * binds the placeholder image and the grid, and then calls initView at once rather than deferring
 * it. The constructor's init_ loads the gray default drawable and fills the inherited manager
 * fields from their singletons. This view's notifier is current while it registers.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.GridView;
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
public final class ImageGroupView_ extends ImageGroupView implements
		OnViewChangedListener {
	/**
	 * Keeps a repeated onFinishInflate from inflating the layout again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

	public ImageGroupView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}

	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_image_group, this);
			// Calls onViewChanged with findViewById as the lookup.
			notifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Loaded in the constructor, before the layout is inflated.
		defaultDrawable = getContext().getResources().getDrawable(
				R.drawable.image_default_gray);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		actionSender = HandlerUserActionSender.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		firstPageCache = CacheManager.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		imageViewDummy = (ImageView) hasViews
				.findViewById(com.velnerex.R.id.imageViewDummy);
		gridview = (GridView) hasViews.findViewById(com.velnerex.R.id.gridview);
		// Both views must be bound first, since initView hides imageViewDummy and sets the adapter
		// on gridview.
		initView();
	}

}
