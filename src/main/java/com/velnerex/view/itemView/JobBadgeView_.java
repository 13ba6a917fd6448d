/*
 * Gives JobBadgeView its layout, its two background drawables and its request handler. The
 * constructor loads btn_gdjob_on and btn_gdjob_off and sets jobHandler along with the inherited
 * fields. onFinishInflate inflates R.layout.view_icon_badge_job, and the private notifier then
 * calls onViewChanged to bind the number text, the image and the root click listener. With no
 * create method here, inflation waits for an onFinishInflate call, such as the one the framework
 * makes after building this view from XML.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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

public final class JobBadgeView_ extends JobBadgeView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	public JobBadgeView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	public void onFinishInflate() {
		// Only the first call inflates; later calls go straight to super.onFinishInflate.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_icon_badge_job, this);
			helper.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		Resources resources_ = this.getContext().getResources();
		valuableBackground = resources_.getDrawable(R.drawable.btn_gdjob_on);
		defaultBackground = resources_.getDrawable(R.drawable.btn_gdjob_off);
		windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
		userManager = UserSessionManager.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		firstPageCache = CacheManager.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		actionSender = HandlerUserActionSender.getInstance(getContext());
		// jobHandler and restManager are both taken from
		// RequestDispatcher.getInstance(getContext()).
		jobHandler = RequestDispatcher.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		textViewNum = ((TextView) finder.findViewById(R.id.textViewNum));
		imageView = ((ImageView) finder.findViewById(R.id.imageView));
		View CoverRoot = finder.findViewById(R.id.root);
		// Without a view with id root the badge gets no click listener, so taps do nothing.
		if (CoverRoot != null) {
			CoverRoot.setOnClickListener(new JobBadgeClickListener(this));
		}
	}

}
