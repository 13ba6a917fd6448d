/*
 * Completes JobCardView. Its constructor sets the inherited manager fields and registers this view
 * with a private OnViewChangedNotifier. onFinishInflate inflates R.layout.view_card_job once and
 * has that notifier call onViewChanged, which binds the eight subviews and calls refresh. No
 * create method exists here, so inflation depends on an onFinishInflate call, such as the
 * framework's after XML inflation.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.ImageGroupView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobCardView_ extends JobCardView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	public JobCardView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public void onFinishInflate() {
		// The flag keeps a repeated onFinishInflate from inflating the card layout a second time.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_card_job, this);
			helper.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// Making helper current while registering ties this view's listener to helper alone; the
		// old notifier is restored at the end of init.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
		firstPageCache = CacheManager.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		actionSender = HandlerUserActionSender.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		workyearInString = ((TextView) finder.findViewById(R.id.workyearInString));
		payInString = ((TextView) finder.findViewById(R.id.payInString));
		imageGroupView = ((ImageGroupView) finder.findViewById(R.id.imageGroupView));
		container = ((ViewGroup) finder.findViewById(R.id.container));
		noTime1Fra = ((FrameLayout) finder.findViewById(R.id.noTime1Fra));
		position = ((TextView) finder.findViewById(R.id.position));
		describe = ((TextView) finder.findViewById(R.id.describe));
		company = ((TextView) finder.findViewById(R.id.company));
		// refresh runs after all eight views are assigned, since bindJob uses them; with no stored
		// job it does nothing.
		refresh();
	}

}
