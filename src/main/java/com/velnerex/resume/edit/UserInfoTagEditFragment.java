/*
 * Wires up TagAddFragment for editing a user's tags. onCreate injects the services, including a
 * presenter, and onCreateView inflates the tag-edit layout unless the base class returns a view.
 * onViewCreated leads to onViewChanged, which binds the title bar and tag input and then calls
 * setupListeners. UserTagListFragment.openImpressionEditor creates this fragment and sets its
 * parent, checkUser and initial tag text before pushing it. Unlike the other two view-wiring
 * fragments, it sets no relationState.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoTagEditFragment extends TagAddFragment implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// Listeners registered during init go to this fragment's notifier
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		// init runs after the notifier swap so its listener registration reaches this fragment's
		// notifier.
		init(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Lookups are limited to this fragment's content view and give null before onCreateView.
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
		// A non-null view from the base class wins; the tag-edit layout is the fallback.
		contentView = super.onCreateView(inflater, container, bundle);
		if (contentView == null) {
			contentView = inflater.inflate(R.layout.fragment_user_info_tag_edit, container, false);
		}
		return contentView;
	}

	private void init(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// getActivity() must be non-null here, so the fragment has to be attached before onCreate.
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		userSession = UserSessionManager.getInstance(getActivity());
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		configManager = DataManager.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		// presenter and protocolService both come from RequestDispatcher.getInstance.
		presenter = RequestDispatcher.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// This calls onViewChanged on this fragment, the listener registered in init.
		onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		tagInput = (EditText)hasViews.findViewById(R.id.editText);
		// setupListeners runs only after titleBar and tagInput have been assigned.
		setupListeners();
	}
	
}
