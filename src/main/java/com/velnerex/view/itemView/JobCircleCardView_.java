/*
 * Completes JobCircleCardView. The constructor sets the inherited manager fields and registers
 * this view with a private OnViewChangedNotifier. onFinishInflate inflates
 * R.layout.view_job_circle_card once and lets that notifier call onViewChanged to bind the eleven
 * subviews. Instances come from create or from XML inflation. Binding triggers no refresh, so
 * setEvent and setBackgroundResource must follow inflation, when the fields they touch are set.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.JobTagView;
import com.velnerex.view.common.RecImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobCircleCardView_ extends JobCircleCardView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	public JobCircleCardView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public static JobCircleCardView create(Context context, AttributeSet attrs) {
		// Inflation runs through onFinishInflate here because a view created with new receives no
		// framework call; the returned card is ready for setEvent.
		JobCircleCardView_ view = new JobCircleCardView_(context, attrs);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// The inflated flag limits inflation to the first call, so any later call adds no second
		// copy of the layout.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_job_circle_card, this);
			helper.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// Registration lands on helper because replaceNotifier made it current; previousContext is
		// put back at the end of init.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		userManager = UserSessionManager.getInstance(getContext());
		actionSender = HandlerUserActionSender.getInstance(getContext());
		firstPageCache = CacheManager.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Each lookup casts to the field's type, so a layout view of another type with the same id
		// throws ClassCastException here.
		jobtagview = ((JobTagView) finder.findViewById(R.id.jobtagview));
		container = ((RelativeLayout) finder.findViewById(R.id.container));
		tv_job_from = ((TextView) finder.findViewById(R.id.tv_job_from));
		layout_job_from = ((LinearLayout) finder.findViewById(R.id.layout_job_from));
		tv_job_position = ((TextView) finder.findViewById(R.id.tv_job_position));
		jobBadgeView = ((JobBadgeView) finder.findViewById(R.id.jobBadgeView));
		recimg_company = ((RecImageView) finder.findViewById(R.id.recimg_company));
		tv_job_experience = ((TextView) finder.findViewById(R.id.tv_job_experience));
		layoutNotime = ((FrameLayout) finder.findViewById(R.id.layoutNotime));
		tv_job_company = ((TextView) finder.findViewById(R.id.tv_job_company));
		tv_job_salary = ((TextView) finder.findViewById(R.id.tv_job_salary));
	}

}
