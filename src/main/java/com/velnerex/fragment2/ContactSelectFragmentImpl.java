/*
 * Wires the contact-selection screen to its layout. During onCreate it stores system services and
 * app singletons in inherited fields; once the view exists it looks up four child views and calls
 * setupList. The order matters: onViewChanged runs from onViewCreated, after onCreateView has
 * stored contentView, which findViewById reads.
 */
package com.velnerex.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.RoundIcon;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactSelectFragmentImpl extends ContactSelectFragment implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// Makes this fragment's notifier the current one so the registration in init lands on it,
		// then restores the previous notifier after super.onCreate.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
		init(bundle);
		super.onCreate(bundle);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// Returns null until onCreateView has stored the root view.
		return contentView == null ? null : contentView.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
		contentView = super.onCreateView(inflater, group, bundle);
		if (contentView == null) {
			// If the parent supplies no view, the fragment_contacts_select layout is inflated
			// without attaching it to the group.
			contentView = inflater.inflate(R.layout.fragment_contacts_select, group, false);
		}
		return contentView;
	}

	private void init(Bundle bundle) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// getActivity() is needed non-null here, which holds because init runs inside onCreate.
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		configManager = DataManager.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		dataSource = CacheManager.getInstance(getActivity());
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
		actionSender = HandlerUserActionSender.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// Triggers onViewChanged on this fragment, so view lookups happen only after the layout is
		// in place.
		onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		statusText = (TextView) hasViews.findViewById(R.id.textViewName);
		contactsList = (ContactsListView) hasViews.findViewById(R.id.contactsListView);
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		avatarIcon = (RoundIcon) hasViews.findViewById(R.id.roundIcon);
		// Called last, once all four view fields are assigned.
		setupList();
	}
}
