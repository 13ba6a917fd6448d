/*
 * Concrete FootView that inflates view_comments_detail into itself on the first onFinishInflate,
 * binds the list, both labels and the praise icons by id, and then calls initView. The
 * constructor's init_ fills the inherited manager fields from their getInstance singletons and
 * registers this view with its notifier. initView and addComment are overridden to post runnables
 * on the main looper 100 ms later instead of running at once. superInitView and superAddComment
 * give package code access to the FootView versions that these overrides bypass.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.object.Comment;
import com.velnerex.view.custom.InnerListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FootView_ extends FootView implements OnViewChangedListener {

	/**
	 * Keeps a repeated onFinishInflate from inflating the layout again.
	 */
	private boolean inflated = false;
	private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	public FootView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init_();
	}


	@Override
	public void onFinishInflate() {
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_comments_detail, this);
			// Triggers onViewChanged on this view, with findViewById as the lookup.
			notifier.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init_() {
		// This notifier is current only while registering, and the previous one is restored at the
		// end, so the listener lands on this view's own notifier.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
				.replaceNotifier(notifier);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		firstPageCache = CacheManager.getInstance(getContext());
		actionSender = HandlerUserActionSender.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		listview = (InnerListView) hasViews
				.findViewById(com.velnerex.R.id.listview);
		tv_foot_praise_num = (TextView) hasViews
				.findViewById(com.velnerex.R.id.tv_foot_praise_num);
		tv_foot_comments_num = (TextView) hasViews
				.findViewById(com.velnerex.R.id.tv_foot_comments_num);
		userheadicons = (UserHeadIcons) hasViews
				.findViewById(com.velnerex.R.id.userheadicons);
		// Runs only after all four views are bound, since FootView's initView uses listview at
		// once.
		initView();
	}

	@Override
	public void initView() {
		FootViewRefreshRunnable runnable = new FootViewRefreshRunnable(this);
		// Deferred, so the fetches are not sent during inflation.
		mainHandler.postDelayed(runnable, 100L);
	}

	@Override
	public void addComment(Comment c) {
		FootViewCommentRunnable runnable = new FootViewCommentRunnable(this, c);
		mainHandler.postDelayed(runnable, 100L);
	}

	void superInitView() {
		super.initView();
	}

	void superAddComment(Comment c) {
		super.addComment(c);
	}
}
