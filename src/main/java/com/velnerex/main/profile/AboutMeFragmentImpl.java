/*
 * Builds a fragment's view, binds its widgets and click handlers, and moves user-info updates onto
 * the main thread. onCreate installs this instance's notifier so that initServices registers the
 * fragment with it and fills the service fields. It then puts the previous notifier back.
 * onCreateView keeps the root view that findViewById searches, and onViewCreated then fires
 * onViewChanged. That method binds the widgets, attaches one listener object per clickable view
 * and calls initViews. Each listener and UserInfoPostTask holds this fragment and calls back into
 * its package-visible methods.
 */
package com.velnerex.main.profile;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.UserInfo;
import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;

public final class AboutMeFragmentImpl extends AboutMeFragment implements
		org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	/**
	 * Collects the listeners registered while it is the installed notifier. notifyViewChanged in
	 * onViewCreated later calls onViewChanged on them.
	 */
	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier(); // View injector
	private android.view.View contentView;
	/**
	 * Bound to the main looper, so tasks posted from any thread run on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier returns the notifier that was installed before. Keeping it lets the last
		// line restore it once initServices has registered with viewInjector. Without the swap,
		// the fragment would register with whatever notifier was current.
		org.androidannotations.api.view.OnViewChangedNotifier savedContext = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(viewInjector);
		// Runs before super.onCreate, so every service field is assigned before the superclass's
		// onCreate executes.
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedContext);
	}

	@Override
	public View findViewById(int viewId) {
		// Returns null until onCreateView has stored the root, so lookups made earlier find
		// nothing instead of throwing.
		return this.contentView == null ? null : contentView
				.findViewById(viewId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container,
				savedInstanceState);
		// A view built by the superclass takes precedence; otherwise the fixed layout is inflated.
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		if (contentView == null) {
			contentView = inflater.inflate(
					com.velnerex.R.layout.fragment_about_me_main, container,
					false);
		}

		return contentView;
	}

	/**
	 * Dereferences getActivity() for every service, so it needs an attached activity; it is called
	 * only from onCreate.
	 */
	private void initServices(Bundle savedInstanceState) {
		// Register this fragment for view-changed callbacks
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

		this.inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.windowManager = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);

		this.relationState = RelationStateHolder
				.getInstance(getActivity());
		this.userSession = UserSessionManager.getInstance(getActivity());
		this.configManager = DataManager.getInstance(getActivity());
		this.protocolService = RequestDispatcher.getInstance(getActivity());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		this.actionSender = HandlerUserActionSender
				.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Fires onViewChanged with this fragment as the finder, so every lookup goes through
		// findViewById above and searches contentView.
		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// These five fields are assigned even when an id is missing, in which case they hold null.
		// The checks below guard only the click wiring, not later uses of the fields.
		this.avatarImage = (RoundImageView) finder.findViewById(R.id.roundIcon);
		this.nameText = (TextView) finder.findViewById(R.id.textViewName);
		this.uidText = (TextView) finder.findViewById(R.id.textViewYopullId);
		this.qrCodeImage = (ImageView) finder.findViewById(R.id.faceqd);
		this.titleBar = (TitleBar) finder.findViewById(R.id.titleBar);

		// An optional view gets its own listener only if the layout contains it. A missing id is
		// skipped silently.
		View tmpBtn;
		if ((tmpBtn = finder.findViewById(R.id.btnMyIbole)) != null) {
			tmpBtn.setOnClickListener(new MyIboleClickListener(this));
		}
		if ((tmpBtn = finder.findViewById(R.id.btnShareApp)) != null) {
			tmpBtn.setOnClickListener(new ShareAppClickListener(this));
		}
		if ((tmpBtn = finder.findViewById(R.id.btnMyInfo)) != null) {
			tmpBtn.setOnClickListener(new MyInfoClickListener(this));
		}
		if (avatarImage != null) {
			avatarImage.setOnClickListener(new IconClickListener(this));
		}
		if ((tmpBtn = finder.findViewById(R.id.btnSetting)) != null) {
			tmpBtn.setOnClickListener(new SettingClickListener(this));
		}
		if ((tmpBtn = finder.findViewById(R.id.layoutMyInfo)) != null) {
			tmpBtn.setOnClickListener(new MyInfoLayoutClickListener(this));
		}
		if ((tmpBtn = finder.findViewById(R.id.btnShowWeb)) != null) {
			tmpBtn.setOnClickListener(new ShowWebClickListener(this));
		}
		if ((tmpBtn = finder.findViewById(R.id.btnPhoneList)) != null) {
			tmpBtn.setOnClickListener(new PhoneListClickListener(this));
		}
		if ((tmpBtn = finder.findViewById(R.id.btnPublished)) != null) {
			tmpBtn.setOnClickListener(new PublishedClickListener(this));
		}
		if (nameText != null) {
			nameText.setOnClickListener(new NameClickListener(this));
		}
		if (qrCodeImage != null) {
			qrCodeImage.setOnClickListener(new FaceClickListener(this));
		}
		// Runs last so initViews sees every bound field and every attached listener.
		this.initViews();
	}

	@Override
	public void onUserInfoChanged(final UserInfo info) {
		// Posted with a 60 ms delay on the main looper, so the superclass handler runs on the UI
		// thread even if the callback arrives on another thread. The info reference travels inside
		// the task.
		mainHandler.postDelayed(new UserInfoPostTask(this, info), 60);
	}

	/**
	 * Lets UserInfoPostTask reach the superclass implementation, which the override above would
	 * otherwise shadow and turn into another post.
	 */
	void superOnUserInfoChanged(UserInfo info) {
		super.onUserInfoChanged(info);
	}

}
