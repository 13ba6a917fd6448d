/*
 * Subclass that fills the inherited manager fields from their singletons in the constructor; it
 * inflates no layout and registers no view listener, so onFinishInflate only marks itself done and
 * notifies its own notifier.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseJobItemView_
		extends
			com.velnerex.view.itemView.BaseJobItemView {

	private boolean inflated = false;
	private final OnViewChangedNotifier injectionContext = new OnViewChangedNotifier();

	public BaseJobItemView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public void onFinishInflate() {
		// The flag makes the notification run at most once per instance, even if onFinishInflate
		// is called again.
		if (!inflated) {
			inflated = true;
			injectionContext.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// The shared current notifier is pointed at this instance's while the fields are set, then
		// put back as it was.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(injectionContext);
		windowManager = ((android.view.WindowManager) getContext()
				.getSystemService(android.content.Context.WINDOW_SERVICE));
		firstPageCache = CacheManager.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		actionSender = HandlerUserActionSender.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

}
