/*
 * Completes JobReqHeadView. Its constructor sets the inherited manager fields and registers this
 * view with a private OnViewChangedNotifier. onFinishInflate inflates R.layout.view_jobreq_head
 * once and has the notifier call onViewChanged, which binds the four views bindEvent writes to.
 * Instances come from create or from XML inflation.
 */
package com.velnerex.view.itemView;

import android.content.Context;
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
import com.velnerex.view.common.RecImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobReqHeadView_ extends JobReqHeadView implements OnViewChangedListener {

	private boolean inflated = false;
	private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

	public JobReqHeadView_(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public static JobReqHeadView create(Context context, AttributeSet attrs) {
		// create calls onFinishInflate itself because a view built with new gets no framework
		// call, so the returned header can take bindEvent at once.
		JobReqHeadView_ view = new JobReqHeadView_(context, attrs);
		view.onFinishInflate();
		return view;
	}

	@Override
	public void onFinishInflate() {
		// The flag stops a second onFinishInflate from adding the layout again.
		if (!inflated) {
			inflated = true;
			inflate(getContext(), R.layout.view_jobreq_head, this);
			helper.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	private void init() {
		// The swap puts the registration on helper and then restores whichever notifier was
		// current before.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(helper);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
		userManager = UserSessionManager.getInstance(getContext());
		firstPageCache = CacheManager.getInstance(getContext());
		restManager = RequestDispatcher.getInstance(getContext());
		configManager = DataManager.getInstance(getContext());
		faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		actionSender = HandlerUserActionSender.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// No click listeners or follow-up call here; binding only assigns the four fields.
		tv_company_name = ((TextView) finder.findViewById(R.id.tv_company_name));
		tv_salary = ((TextView) finder.findViewById(R.id.tv_salary));
		tv_position = ((TextView) finder.findViewById(R.id.tv_position));
		recimageview = ((RecImageView) finder.findViewById(R.id.recimageview));
	}

}
