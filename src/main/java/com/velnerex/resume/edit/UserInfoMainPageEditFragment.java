/*
 * Wraps UserInfoMainPageEditBase, binding its views through an OnViewChangedNotifier. onCreate
 * installs a private notifier so this fragment registers on it, fills the service fields used by
 * the base class and then restores whatever notifier was current before. Once onViewCreated runs,
 * the notifier calls onViewChanged. That method resolves the selection and edit fields through the
 * stored root view and then calls initView. closeForm defers the parent's close by 100 ms on the
 * main thread.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.EditItemView;
import com.velnerex.view.itemView.SelectionItemView;

public final class UserInfoMainPageEditFragment extends UserInfoMainPageEditBase implements HasViews,OnViewChangedListener {
	private View rootView;
	/**
	 * Holds only this fragment as a listener, so notifying it triggers exactly this fragment's
	 * onViewChanged.
	 */
	private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The swap must precede initServices, whose register call attaches to the current
		// notifier; the old notifier is restored after super.onCreate.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
		// Runs before super.onCreate, so the base class finds its service fields already set.
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public View findViewById(int id) {
		// Null until onCreateView stores the root; all view lookups in onViewChanged go through
		// here.
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A non-null parent view is kept; only a null one causes this class's layout to be
		// inflated, unattached, with the container as its parent.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
			rootView = inflater.inflate(R.layout.fragment_user_info_main_page_edit, container, false);
		
		return rootView;
	}
	/**
	 * Main-looper handler, so the deferred close always runs on the UI thread.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	private void initServices(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// Each lookup goes through getActivity, so this relies on the fragment being attached
		// during onCreate.
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		configManager = DataManager.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Notifies after the parent's onViewCreated finishes, passing this fragment as the view
		// source.
		lifecycleHelper.notifyViewChanged(this);
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// Ids missing from the layout produce null fields; none is checked here before initView.
		skillLevelField = (SelectionItemView) hasViews.findViewById(R.id.skilllevel);
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		skillDirField = (SelectionItemView) hasViews.findViewById(R.id.skilldir);
		sexField = (SelectionItemView) hasViews.findViewById(R.id.sex);
		workYearField = (SelectionItemView) hasViews.findViewById(R.id.workYears);
		positionField = (EditItemView) hasViews.findViewById(R.id.position);
		nameField = (EditItemView) hasViews.findViewById(R.id.name);
		companyField = (EditItemView) hasViews.findViewById(R.id.company);
		cityField = (EditItemView) hasViews.findViewById(R.id.workcity);
		educationField = (SelectionItemView) hasViews.findViewById(R.id.education);
		contentView = (ViewGroup) hasViews.findViewById(R.id.container);
		// Runs only after every field above is assigned.
		initView();
	}

	// runs the parent's closeForm on the main thread after 100 ms
	@Override
	public void closeForm() {
		mainHandler.postDelayed(new Runnable() {
			public void run() {
				// Qualified super call reaches the base implementation; calling closeForm()
				// directly would keep reposting.
				UserInfoMainPageEditFragment.super.closeForm();
			}
		}, 100);
	}

}
