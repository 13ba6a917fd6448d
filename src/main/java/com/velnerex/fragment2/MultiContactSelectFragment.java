/*
 * Wires ContactSelectBase to the fragment_contacts_select_multi layout. onCreate stores system
 * services and app singletons in inherited fields, and onCreateView supplies the layout when the
 * parent returns none. onViewCreated then triggers onViewChanged, which assigns the list, scroll
 * strip, title bar and selected-users container before calling setupViews. Selection in the base
 * class relies on all four being set.
 */
package com.velnerex.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MultiContactSelectFragment extends ContactSelectBase implements HasViews, OnViewChangedListener {

	private View contentView;
	private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle bundle) {
		// Makes this fragment's notifier current so init's registration lands on it, and restores
		// the previous notifier after super.onCreate.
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
			// Inflates the layout without attaching it to the group; the caller adds it.
			contentView = inflater.inflate(R.layout.fragment_contacts_select_multi, group, false);
		}
		return contentView;
	}

	private void init(Bundle bundle) {
		// Registers with the notifier onCreate has just made current.
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
		userSession = UserSessionManager.getInstance(getActivity());
		dataSource = CacheManager.getInstance(getActivity());
		configManager = DataManager.getInstance(getActivity());
		actionSender = HandlerUserActionSender.getInstance(getActivity());
		protocolService = RequestDispatcher.getInstance(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle bundle) {
		super.onViewCreated(view, bundle);
		// Fires onViewChanged only after the view exists, so the lookups below find their
		// children.
		onViewChangedNotifier.notifyViewChanged(this);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		contactsListView = (ContactsListView) hasViews.findViewById(R.id.contactsListView);
		scrollView = (HorizontalScrollView) hasViews.findViewById(R.id.scrollView);
		titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
		selectedUsersContainer = (LinearLayout) hasViews.findViewById(R.id.containerSelectedUsers);
		// Must follow the four assignments above: setupViews registers on titleBar and binds
		// contactsListView, and later selections add views to selectedUsersContainer and scroll
		// scrollView.
		setupViews();
	}
}
