/*
 * Shows a single job by plugging a layout and lifecycle wiring into JobDetailBaseFragment.
 * onCreate installs a private OnViewChangedNotifier, registers this fragment on it through
 * initServices and fills the inherited service fields. onCreateView inflates fragment_job_detail
 * when the superclass supplies no view. onViewCreated fires the notifier, so onViewChanged binds
 * the widget fields, attaches click handlers to the buttons and icons that exist, and finally
 * calls loadDetail. bindTitleListener, closeForm and fetchDetail each run their superclass version
 * later on the main thread after a fixed delay.
 */
package com.velnerex.category;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.FootView;
import com.velnerex.view.common.ImageGroupView;
import com.velnerex.view.common.RecImageView;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.custom.DelayButton;
import com.velnerex.view.itemView.CircleDetailTopView;
import com.velnerex.view.itemView.JobBadgeView;
import com.velnerex.view.itemView.StaticItemView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 职位详情页面
 */
public final class JobDetailFragment extends JobDetailBaseFragment implements
		HasViews, OnViewChangedListener
{

	/**
	 * Private notifier; onViewChanged is only reached because initServices registers this fragment
	 * while this notifier is installed.
	 */
	private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
	/**
	 * Main-looper handler used only by the three deferred overrides at the end of the class.
	 */
	private Handler uiHandler = new Handler(Looper.getMainLooper());
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The previously installed notifier is saved in this local and put back after
		// super.onCreate, so the registration made in initServices lands only on this fragment's
		// notifier.
		final OnViewChangedNotifier binder = OnViewChangedNotifier.replaceNotifier(this.binder);
		// Called before super.onCreate so the inherited service fields are set before the base
		// class's onCreate runs; every lookup goes through getActivity(), so the fragment must
		// already be attached.
		this.initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(binder);
	}

	private View rootView;

	@Override
	public View findViewById(final int id) {
		switch (id) {
		default:
			// Searches only the inflated root; returns null for every ID until onCreateView has
			// stored rootView.
			return null == this.rootView ? null : this.rootView
					.findViewById(id);
		}
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// The base class may supply its own root; fragment_job_detail is inflated only when it
		// returns null.
		this.rootView = super .onCreateView(inflater, container, savedInstanceState);
		if (null == this.rootView) {
			this.rootView = inflater.inflate(R.layout.fragment_job_detail, container, false);
		}
		return this.rootView;
	}

	private void initServices(final Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.inputMethodManager = (InputMethodManager) this.getActivity() .getSystemService(Context.INPUT_METHOD_SERVICE);
		this.windowManager = (WindowManager) this.getActivity() .getSystemService(Context.WINDOW_SERVICE);
		this.actionSender = HandlerUserActionSender.getInstance(this.getActivity());
		this.configManager = DataManager.getInstance(this.getActivity());
		// All three relation fields come from the same getInstance call with the same activity.
		this.publisherRelation = RelationStateHolder.getInstance(this.getActivity());
		this.authorRelation = RelationStateHolder.getInstance(this.getActivity());
		this.personRelation = RelationStateHolder.getInstance(this.getActivity());
		this.protocolService = RequestDispatcher.getInstance(this.getActivity());
		this.faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
		this.userSession = UserSessionManager.getInstance(this.getActivity());
	}

	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires onViewChanged, and through it loadDetail, only after the superclass has handled
		// the new view.
		this.binder.notifyViewChanged(this);
	}

	@Override
	@SuppressWarnings("all")
	public void onViewChanged(final HasViews $) {
		// Each field is bound to the view with the ID on its line; the ID, not the field name,
		// decides which widget a field drives, e.g. benefitItem receives R.id.skilllevelInString.
		this .companyLayout = (LinearLayout) $.findViewById(R.id.infocontainer);
		this.benefitItem = (StaticItemView) $ .findViewById(R.id.skilllevelInString);
		this.applySelfButton = (DelayButton) $ .findViewById(R.id.btn_apply_self);
		this.companyName = (TextView) $.findViewById(R.id.tv_com_name);
		this.footView = (FootView) $.findViewById(R.id.footview);
		this.badgeView = (JobBadgeView) $.findViewById(R.id.jobBadgeView);
		this.industryItem = (StaticItemView) $ .findViewById(R.id.educationInString);
		this.topCardLayout = (LinearLayout) $.findViewById(R.id.container);
		this.recommendButton = (DelayButton) $ .findViewById(R.id.btn_recommend);
		this.salaryText = (TextView) $.findViewById(R.id.tv_com_business);
		this.workTimeItem = (StaticItemView) $ .findViewById(R.id.professionalInString);
		this.jobTypeItem = (StaticItemView) $.findViewById(R.id.position);
		this.closedLayer = (FrameLayout) $.findViewById(R.id.layoutNotime);
		this.relayerName = (TextView) $.findViewById(R.id.tv_job_from);
		this.actionLayout = (LinearLayout) $ .findViewById(R.id.layout2btn);
		this.companyIcon = (RecImageView) $ .findViewById(R.id.recimg_company);
		this.positionText = (TextView) $.findViewById(R.id.tv_com_property);
		this.experienceItem = (StaticItemView) $ .findViewById(R.id.payInString);
		this.cityItem = (StaticItemView) $.findViewById(R.id.jianjie);
		this.scaleItem = (StaticItemView) $.findViewById(R.id.skilldirInString);
		this.salaryItem = (StaticItemView) $.findViewById(R.id.workcity);
		this.locationText = (TextView) $.findViewById(R.id.tv_com_size);
		this.addressItem = (StaticItemView) $.findViewById(R.id.manageInString);
		this.getRecommendButton = (DelayButton) $ .findViewById(R.id.btn_get_recommend);
		this.contactItem = (StaticItemView) $.findViewById(R.id.describe);
		this.praiseCount = (TextView) $.findViewById(R.id.tv_praise_num);
		this.photosView = (ImageGroupView) $ .findViewById(R.id.imagegroupview);
		this.tagView = (TagView) $.findViewById(R.id.tagView);
		// tagLayout is kept as a plain View, so no cast is applied and any widget type under
		// R.id.line is accepted.
		this.tagLayout = $.findViewById(R.id.line);
		this.scrollView = (ScrollView) $.findViewById(R.id.parrentScrollview);
		this.bossItem = (StaticItemView) $ .findViewById(R.id.workyearInString);
		this.commentCount = (TextView) $.findViewById(R.id.tv_comment_num);
		this.relayerLayout = (LinearLayout) $ .findViewById(R.id.layout_job_from);
		this.praiseIcon = (ImageView) $.findViewById(R.id.img_praise);
		this.titleBar = (TitleBar) $.findViewById(R.id.titleBar);
		this.commentIcon = (ImageView) $.findViewById(R.id.img_comment);
		this.shareIcon = (ImageView) $.findViewById(R.id.img_share);
		this.middleLayout = (LinearLayout) $ .findViewById(R.id.infocontainer2);
		this.topView = (CircleDetailTopView) $ .findViewById(R.id.circletop);
		this.educationItem = (StaticItemView) $ .findViewById(R.id.company);
		// Handlers are attached only to views found in the layout; a missing button or icon simply
		// gets no click handling.
		if (null != this.applySelfButton) {
			this.applySelfButton.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("synthetic-access")
				public void onClick(final View view) {
					JobDetailFragment.this.onApplySelfClick();
				}
			});
		}
		if (null != this.shareIcon) {
			this.shareIcon.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("synthetic-access")
				public void onClick(final View view) {
					JobDetailFragment.this.onShareClick();
				}
			});
		}
		if (null != this.recommendButton) {
			this.recommendButton.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("synthetic-access")
				public void onClick(final View view) {
					JobDetailFragment.this.onRecommendClick();
				}
			});
		}
		if (null != this.commentIcon) {
			this.commentIcon.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("synthetic-access")
				public void onClick(final View view) {
					JobDetailFragment.this.onCommentClick();
				}
			});
		}
		if (null != this.getRecommendButton) {
			this.getRecommendButton.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("synthetic-access")
				public void onClick(final View view) {
					JobDetailFragment.this.requestJob();
				}
			});
		}
		if (null != this.praiseIcon) {
			this.praiseIcon.setOnClickListener(new View.OnClickListener() {
				@SuppressWarnings("synthetic-access")
				public void onClick(final View view) {
					JobDetailFragment.this.onPraiseClick();
				}
			});
		}
		// Called last so every widget field above is bound before the detail is loaded.
		this.loadDetail();
	}

	@Override
	public void bindTitleListener() {
		// Runs the superclass bindTitleListener 300 ms later on the main thread; callers return
		// before the title listeners are actually bound.
		this.uiHandler.postDelayed(new Runnable() {
			@SuppressWarnings("synthetic-access")
			public void run() {
				JobDetailFragment.super.bindTitleListener();
			}
		}, 300);
	}

	@Override
	public void closeForm() {
		// Defers the superclass closeForm by 100 ms, so a close requested together with a title
		// bind runs before that bind.
		this.uiHandler.postDelayed(new Runnable() {
			@SuppressWarnings("synthetic-access")
			public void run() {
				JobDetailFragment.super.closeForm();
			}
		}, 100);
	}

	@Override
	public void fetchDetail() {
		// Defers the superclass fetchDetail by 50 ms, the shortest of the three delays; a fetch
		// and a title bind requested together run the fetch first.
		this.uiHandler.postDelayed(new Runnable() {
			@SuppressWarnings("synthetic-access")
			public void run() {
				JobDetailFragment.super.fetchDetail();
			}
		}, 50);
	}
}
