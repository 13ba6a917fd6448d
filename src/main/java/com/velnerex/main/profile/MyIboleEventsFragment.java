/*
 * Binds a list view and a title bar from a fixed layout and starts a list reload as soon as they
 * are bound. onCreate scopes notifier registration around initServices, and onCreateView keeps the
 * root for findViewById. onViewCreated fires onViewChanged. The reload goes through the overridden
 * refreshList, so the list is actually refreshed about 100 ms later on the main thread.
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
import com.velnerex.view.ListView.MyIboleListView;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;

public final class MyIboleEventsFragment extends ListPageFragment implements
		org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier(); // View injector
	private android.view.View contentView;
	/**
	 * Runs MyIboleEventsReloadTask on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registration in initServices goes to viewInjector while it is installed, and the old
		// notifier returns afterwards.
		org.androidannotations.api.view.OnViewChangedNotifier savedContext = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(viewInjector);
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedContext);
	}

	@Override
	public View findViewById(int viewId) {
		// Null before onCreateView, so early lookups return null.
		return this.contentView == null ? null : contentView
				.findViewById(viewId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container,
				savedInstanceState);
		// Inflated only when the superclass returns no view, and not attached to container here.
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_myibole_events,
					container, false);
		}

		return contentView;
	}

	/**
	 * Needs getActivity() to be non-null, which holds during onCreate.
	 */
	private void initServices(Bundle savedInstanceState) {
		// Register this fragment for view-changed callbacks
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

		this.inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.windowManager = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);

		this.userSession = UserSessionManager.getInstance(getActivity());
		this.protocolService = RequestDispatcher.getInstance(getActivity());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		this.configManager = DataManager.getInstance(getActivity());
		this.actionSender = HandlerUserActionSender
				.getInstance(getActivity());

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// listView must be non-null by the time the deferred refresh runs, since that refresh
		// dereferences it.
		this.listView = (MyIboleListView) finder.findViewById(R.id.myibolelistview);

		this.titleBar = (TitleBar) finder.findViewById(R.id.titleBar);

		// reloadAll calls refreshList, which dispatches to the override below and posts the task
		// instead of refreshing at once.
		reloadAll();
	}

	@Override
	public void refreshList() {
		// Example: binding at time t leads to onEmptyRefresh and refreshIfNeeded at about t plus
		// 100 ms.
		mainHandler.postDelayed(new MyIboleEventsReloadTask(this), 100);
	}

	/**
	 * Called by the task to reach ListPageFragment.refreshList. Calling refreshList here would
	 * only post another task.
	 */
	void superRefreshList() {
		super.refreshList();
	}

}
