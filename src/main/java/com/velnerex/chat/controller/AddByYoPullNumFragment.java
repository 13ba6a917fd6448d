/*
 * Sets up the screen that searches for a friend by number. Creation brackets init with this
 * fragment's own notifier so the fragment registers for view changes, and init fills the inherited
 * service fields, friendService among them. onViewCreated then triggers onViewChanged, which binds
 * the number field and search button and wires the button. After that, the inherited onClick and
 * onSuccess handle the search.
 */
package com.velnerex.chat.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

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

public final class AddByYoPullNumFragment extends FriendNumberSearchFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    /**
     * Kept per fragment so that notifyViewChanged in onViewCreated reaches only the listener
     * registered during this fragment's init.
     */
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The registration in init goes to whichever notifier is current, so ours is installed for
        // the duration of init and super.onCreate, then the previous one is put back.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored a root.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        contentView = super.onCreateView(inflater, group, bundle);
        // The number layout is inflated only when the superclass returns no view; it is not
        // attached to group here.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_contacts_adding_by_yopullnum, group, false);
        }
        return contentView;
    }

    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        friendService = RelationStateHolder.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        YoPullNum = (EditItemView) hasViews.findViewById(R.id.YoPullNum);
        btnSearch = (BottomBarWith1Button) hasViews.findViewById(R.id.btnSearch);
        // Needs btnSearch, which is bound on the line above.
        initSearchButton();
    }
}
