/*
 * Wraps ResumeCreateFragment with view binding driven by an OnViewChangedNotifier. During onCreate
 * the fragment installs its own notifier, registers itself on it and fills the shared service
 * fields. It then restores the previous notifier. After the view exists, onViewCreated fires the
 * notifier, so onViewChanged looks up the input fields through the stored root view, wires the
 * save button and reloads the form.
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
import com.velnerex.view.itemView.EditItemViewInput;

public final class UserInfoEditTwoFragment  extends ResumeCreateFragment implements HasViews,OnViewChangedListener   {
	private View rootView;
	/**
	 * Per-instance notifier; it holds only this fragment as listener, so notifyViewChanged reaches
	 * this fragment's onViewChanged.
	 */
	private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// replaceNotifier makes lifecycleHelper the current notifier and returns the old one. The
		// register call inside initServices attaches to whichever notifier is current, so the swap
		// must come before it and the old notifier is put back afterwards.
		OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(lifecycleHelper);
		// Runs before super.onCreate, so the service fields are already set when the parent's
		// onCreate executes.
		initServices(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousContext);
	}

	@Override
	public View findViewById(int id) {
		// Returns null until onCreateView has stored the root, so lookups only work after the view
		// is created.
		return rootView == null ? null : rootView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses the parent's view if it returns one; otherwise it inflates this fragment's layout
		// without attaching it, leaving attachment to the fragment container.
		rootView = super.onCreateView(inflater, container, savedInstanceState);
		if (rootView == null)
			rootView = inflater.inflate(R.layout.fragment_user_info_main_page_edit_two, container, false);
		
		return rootView;
	}
	
	/**
	 * Bound to the main looper, so closeForm's delayed runnable runs on the UI thread whatever
	 * thread calls closeForm.
	 */
	private Handler mainHandler = new Handler(Looper.getMainLooper());
	
	private void initServices(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// getActivity is needed for each system service and singleton here, so this requires the
		// fragment to be attached, as it is during onCreate.
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		configManager = DataManager.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Fires after the parent's onViewCreated, handing this fragment as the HasViews source to
		// onViewChanged.
		lifecycleHelper.notifyViewChanged(this);
	}
	
	@Override
	public void onViewChanged(HasViews hasViews) {
		// Any id absent from the layout yields null, and that field stays null.
		positionInput = (EditItemViewInput) hasViews.findViewById(R.id.position);
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		nameInput = (EditItemViewInput) hasViews.findViewById(R.id.name);
		contentView = (ViewGroup) hasViews.findViewById(R.id.container);
		companyInput = (EditItemViewInput) hasViews.findViewById(R.id.company);
		cityInput = (EditItemViewInput) hasViews.findViewById(R.id.workcity);
		View view = hasViews.findViewById(R.id.saveUserInfo);
		// The save button is optional; when present, a click runs submitForm.
		if (view != null)
		{
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submitForm();
				}
			});
		}
		// Called last, so every input field is assigned before the form is filled.
		reloadForm();
	}

	// runs the parent's closeForm on the main thread after 100 ms
	@Override
	public void closeForm() {
		mainHandler.postDelayed(new Runnable() {
			public void run() {
				// The qualified super call reaches the parent's implementation; an unqualified
				// closeForm() here would post this runnable again.
				UserInfoEditTwoFragment.super.closeForm();
			}
		}, 100);
	}

}
