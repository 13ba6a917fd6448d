/*
 * Concrete ImageAlbum that inflates image_album into itself on the first onFinishInflate, binds
 * the grid and the counter label, and then calls setupAdapter. The constructor's init_ fills the
 * inherited manager fields from their singletons while this view's notifier is current.
 * setupAdapter is overridden to post a runnable on the main looper 100 ms later, and
 * superSetupAdapter exposes ImageAlbum's version. Until that version has run, albumAdapter is null
 * and setData would fail on it.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.GridView;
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

public final class ImageAlbum_ extends ImageAlbum implements OnViewChangedListener
{

	/**
	 * Keeps a repeated onFinishInflate from inflating the layout again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public ImageAlbum_(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init_();
	}

	@Override
	public void onFinishInflate()
	{
		if (!inflated)
		{
			inflated = true;
			inflate(getContext(), R.layout.image_album, this);
			// Calls onViewChanged with findViewById as the lookup.
			notifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init_()
	{
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		firstPageCache = CacheManager.getInstance(getContext());
		actionSender = HandlerUserActionSender.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		// Restores the notifier that was current before, so other views register with their own.
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		gridviewAlbum = (GridView) hasViews.findViewById(com.velnerex.R.id.gridviewAlbum);
		tvNum = (TextView) hasViews.findViewById(com.velnerex.R.id.tvNum);
		setupAdapter();
	}

	@Override
	public void setupAdapter()
	{
		ImageAlbumRunnable runnable = new ImageAlbumRunnable(this);
		mainHandler.postDelayed(runnable, 100L);
	}

	void superSetupAdapter()
	{
		super.setupAdapter();
	}
}
