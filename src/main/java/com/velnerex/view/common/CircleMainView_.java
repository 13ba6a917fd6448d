/*
 * Completes CircleMainView by supplying its services, relation holders and child views. The
 * constructor fills the service fields. onFinishInflate inflates view_circle_main once and fires
 * the notifier, which calls onViewChanged to look up each child and attach the click listeners
 * that lead to the parent's handlers. build gives code-created instances the same setup.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * 朋友圈信息的通用显示页面
 *
 */
public final class CircleMainView_ extends CircleMainView implements OnViewChangedListener {

	/**
	 * Guards against inflating the layout twice if onFinishInflate is called more than once, for
	 * example through build and then again.
	 */
	private boolean injected = false;
	private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

	/**
	 * Services are set right away, so they are usable before the views exist.
	 */
	public CircleMainView_(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initInjections();
	}

	@Override
	public void onFinishInflate() {
		if (!injected) {
			injected = true;
			inflate(getContext(), R.layout.view_circle_main, this);
			// Hands this view's findViewById to every listener registered on this notifier, which
			// includes this view through onViewChanged.
			injector.notifyViewChanged(this::findViewById);
		}
		super.onFinishInflate();
	}

	/**
	 * Calls onFinishInflate directly because a view created in code does not go through XML
	 * inflation.
	 */
	public static CircleMainView build(final Context context, final AttributeSet attrs) {
		CircleMainView_ view = new CircleMainView_(context, attrs);
		view.onFinishInflate();
		return view;
	}

	private void initInjections() {
		// Makes this view's notifier the current one so the registration below lands on it, then
		// restores the previous notifier at the end.
		final OnViewChangedNotifier context = OnViewChangedNotifier.replaceNotifier(injector);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
		this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
		this.userManager = UserSessionManager.getInstance(getContext());
		this.firstPageCache = CacheManager.getInstance(getContext());
		this.restManager = RequestDispatcher.getInstance(getContext());
		this.actionSender = HandlerUserActionSender.getInstance(getContext());
		this.configManager = DataManager.getInstance(getContext());
		// Each of the three relation fields gets its own getInstance call.
		this.relayCheck = RelationStateHolder.getInstance(getContext());
		this.sponsorCheck = RelationStateHolder.getInstance(getContext());
		this.personCheck = RelationStateHolder.getInstance(getContext());
		OnViewChangedNotifier.replaceNotifier(context);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		this.shareButton = ((ImageView) finder.findViewById(R.id.img_share));
		this.commentButton = ((ImageView) finder.findViewById(R.id.img_comment));
		this.sponsorName = ((TextView) finder.findViewById(R.id.tv_circle_sponsor));
		this.praiseButton = ((ImageView) finder.findViewById(R.id.img_praise));
		this.contentText = ((TextView) finder.findViewById(R.id.tv_circle_content));
		this.timeLabel = ((TextView) finder.findViewById(R.id.tv_circle_time));
		this.headImage = ((RoundImageView) finder.findViewById(R.id.roundimg_circle_sponsor));
		this.menuButton = ((ImageView) finder.findViewById(R.id.img_circle_pop_menu));
		this.commentCountText = ((TextView) finder.findViewById(R.id.tv_comment_num));
		this.praiseCountText = ((TextView) finder.findViewById(R.id.tv_praise_num));
		this.cardLayout = ((LinearLayout) finder.findViewById(R.id.layoutcard));
		this.typeLabel = ((TextView) finder.findViewById(R.id.tv_circle_type));

		// Each listener is attached only when the layout contains that view, so a missing id
		// leaves the field null without failing.
		if (this.commentButton != null) {
			this.commentButton.setOnClickListener(new CircleMainViewCommentClickListener(this));
		}

		if (this.praiseButton != null) {
			this.praiseButton.setOnClickListener(new CircleMainViewPraiseClickListener(this));
		}

		if (this.headImage != null) {
			this.headImage.setOnClickListener(new CircleMainViewSponsorClickListener(this));
		}

		if (this.shareButton != null) {
			this.shareButton.setOnClickListener(new CircleMainViewShareClickListener(this));
		}

		if (this.sponsorName != null) {
			this.sponsorName.setOnClickListener(new CircleMainViewSponsorTapListener(this));
		}

		if (this.menuButton != null)
			this.menuButton.setOnClickListener(new CircleMainViewMenuClickListener(this));
	}
}
