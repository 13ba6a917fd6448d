/*
 * Binds a tab bar, a title bar and four list views from a fixed layout, hands them to setupLists,
 * and delays list reloads on the main thread. onCreate scopes notifier registration around
 * initServices, and onCreateView keeps the root that findViewById searches. onViewCreated fires
 * onViewChanged. refreshList and refreshAll post tasks that later call the superclass versions
 * through the package-visible bridges.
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

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.common.Tabbar;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;

public final class CommonCircleFragment extends CircleTabsFragment implements
		org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier(); // View injector
	private android.view.View contentView;
	/**
	 * Main-looper handler, so the delayed reload tasks run on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Swapping in viewInjector makes initServices register with it. The saved notifier is
		// restored after super.onCreate.
		org.androidannotations.api.view.OnViewChangedNotifier savedContext = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(viewInjector);
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedContext);
	}

	@Override
	public View findViewById(int viewId) {
		// Null until onCreateView has run.
		return this.contentView == null ? null : contentView
				.findViewById(viewId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container,
				savedInstanceState);
		// Fallback inflation for when the superclass supplies no view. It is not attached to
		// container, because the framework attaches it.
		if (contentView == null) {
			contentView = inflater.inflate(
					com.velnerex.R.layout.fragment_common_circle, container,
					false);
		}

		return contentView;
	}

	/**
	 * Fills the userSession field that setupLists reads, so it must have run before onViewChanged;
	 * it also needs an attached activity.
	 */
	private void initServices(Bundle savedInstanceState) {
		// Register this fragment for view-changed callbacks
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

		this.windowManager = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);
		this.inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.userSession = UserSessionManager.getInstance(getActivity());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		this.actionSender = HandlerUserActionSender
				.getInstance(getActivity());
		this.protocolService = RequestDispatcher.getInstance(getActivity());
		this.configManager = DataManager.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// All six fields are assigned before setupLists, which dereferences every one of them. A
		// missing id would leave null in that field.
		this.tabbar = (Tabbar) finder.findViewById(R.id.tabbar);
		this.circleList4 = (CircleListView) finder.findViewById(R.id.listView4);
		this.circleList2 = (CircleListView) finder.findViewById(R.id.listView2);
		this.titleBar = (TitleBar) finder.findViewById(R.id.titleBar);
		this.circleList1 = (CircleListView) finder.findViewById(R.id.listView1);
		this.circleList3 = (CircleListView) finder.findViewById(R.id.listView3);
		this.setupLists();
	}

	@Override
	public void refreshList() {

		// The reload is deferred by 3000 ms, so a call now reaches the superclass refreshList
		// about three seconds later.
		mainHandler.postDelayed(new CommonCircleReloadTask(this), 3000);
	}

	@Override
	public void refreshAll() {

		// A full refresh runs 50 ms later through CommonCircleLoadTask.
		mainHandler.postDelayed(new CommonCircleLoadTask(this), 50);
	}

	/**
	 * Bridges let the posted tasks call the superclass methods that the overrides above shadow.
	 * Calling refreshList from a task instead would just post again.
	 */
	void superReloadLists() {
		super.refreshList();
	}

	void superRefreshAll() {
		super.refreshAll();
	}
}
