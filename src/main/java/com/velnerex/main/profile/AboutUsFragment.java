/*
 * Applies the same lifecycle wiring to a simpler fragment. onCreate swaps in its own notifier so
 * initServices registers with it and fills the service fields, including a location service, then
 * restores the old notifier. onCreateView inflates a fixed layout unless the superclass returns a
 * view. onViewCreated then triggers onViewChanged, which binds the title bar and one text view
 * before calling initViews.
 */
package com.velnerex.main.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.LocationService;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;

public final class AboutUsFragment extends BaseFragmentWithTitle implements
		org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener {

	/**
	 * Holds this fragment's registration so that notifyViewChanged in onViewCreated reaches
	 * onViewChanged.
	 */
	private final org.androidannotations.api.view.OnViewChangedNotifier viewInjector = new org.androidannotations.api.view.OnViewChangedNotifier(); // View
																								// injector
	private android.view.View contentView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The returned notifier is restored after super.onCreate, so the swap only covers the
		// registration made in initServices.
		org.androidannotations.api.view.OnViewChangedNotifier savedContext = org.androidannotations.api.view.OnViewChangedNotifier
				.replaceNotifier(viewInjector);
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(savedContext);
	}

	@Override
	public View findViewById(int viewId) {
		// Null before onCreateView, so any lookup made before the view exists yields null.
		return this.contentView == null ? null : contentView
				.findViewById(viewId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		contentView = super.onCreateView(inflater, container,
				savedInstanceState);
		// Inflated without attaching to container, because the framework attaches the returned
		// root.
		if (contentView == null) {
			contentView = inflater.inflate(
					com.velnerex.R.layout.fragment_about_me_aboutus,
					container, false);
		}

		return contentView;
	}

	/**
	 * Dereferences getActivity() for each service, so it must run while the fragment is attached,
	 * as it does from onCreate.
	 */
	private void initServices(Bundle savedInstanceState) {
		// Register this fragment for view-changed callbacks
		org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);

		this.inputMethodManager = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		this.windowManager = (WindowManager) getActivity().getSystemService(
				Context.WINDOW_SERVICE);

		this.userSession = UserSessionManager.getInstance(getActivity());
		this.configManager = DataManager.getInstance(getActivity());
		this.faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		this.actionSender = HandlerUserActionSender
				.getInstance(getActivity());
		this.protocolService = RequestDispatcher.getInstance(getActivity());
		this.locationService = LocationService.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		viewInjector.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews finder) {
		// Both fields may be null if the layout lacks the ids. initViews is called only after both
		// have been assigned.
		this.titleBar = (TitleBar) finder.findViewById(R.id.titleBar);
		this.visionText = (TextView) finder.findViewById(R.id.vision);
		this.initViews();
	}
}
