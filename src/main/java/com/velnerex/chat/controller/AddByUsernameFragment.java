/*
 * Sets up the screen that searches for a friend by name. onCreate makes this fragment's
 * view-change notifier current while init registers the fragment on it and fills the inherited
 * service fields. onCreateView keeps the superclass view or inflates the username layout.
 * onViewCreated then fires onViewChanged, which binds the title, search button and name field
 * before initButtons runs, so the inherited onClick and onSuccess can use them.
 */
package com.velnerex.chat.controller;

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
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.itemView.EditItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddByUsernameFragment extends FriendSearchBaseFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    /**
     * Owned by this fragment, so the listener registered in init is notified only about this
     * fragment's views.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // replaceNotifier returns the notifier that was current. Swapping ours in first makes the
        // registration inside init attach to it, and restoring the old one after super.onCreate
        // leaves other fragments' setup untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Looks only inside the root kept by onCreateView, so any lookup before that returns null.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        contentView = super.onCreateView(inflater, group, bundle);
        // A null from the superclass means it supplies no layout, so this screen's layout is
        // inflated without attaching it to group.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_contacts_adding_by_username, group, false);
        }
        return contentView;
    }

    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        configManager = DataManager.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        friendService = RelationStateHolder.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleInfo = (TextView) hasViews.findViewById(R.id.titleInfo);
        btnSearch = (BottomBarWith1Button) hasViews.findViewById(R.id.btnSearch);
        userName = (EditItemView) hasViews.findViewById(R.id.userName);
        // Must run after the views are bound, because it calls setListener on btnSearch.
        initButtons();
    }
}
