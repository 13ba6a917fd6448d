/*
 * Wires the mobile-number search screen of AddFriendBase to its layout and shared services.
 * onCreate makes this fragment's OnViewChangedNotifier current while init registers the fragment
 * on it, then puts the earlier notifier back. onCreateView keeps the layout in contentView, which
 * findViewById searches. onViewCreated then fires onViewChanged, which looks up the buttons, input
 * and texts and calls initButtons. The service fields that init fills are the ones AddFriendBase
 * uses to send searches, user-info fetches and friend requests.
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
import com.velnerex.view.itemView.StaticItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Add by search, mobile number
 */
public final class AddBySearchFragment extends AddFriendBase implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init must run while this notifier is current, because registerOnViewChangedListener
        // attaches the listener to the current notifier; otherwise onViewChanged would never be
        // called on this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier so that registrations made elsewhere afterwards do not
        // attach to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Gives null before onCreateView has stored the layout, so view lookups only work once the
        // view exists.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass is kept; this fragment's own layout is inflated only
        // when that returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_contacts_adding_by_search, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() is used directly, so init relies on the fragment being attached, which
        // holds during onCreate.
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        friendManager = RelationStateHolder.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the view exists, so the findViewById calls in onViewChanged search a
        // populated contentView.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields must all be set before initButtons runs, since it calls methods on each of
        // the three buttons.
        invitationButton = (BottomBarWith1Button) hasViews.findViewById(R.id.btnInvitation);
        addButton = (BottomBarWith1Button) hasViews.findViewById(R.id.btnAdd);
        mobileInput = (EditItemView) hasViews.findViewById(R.id.mobile);
        nameView = (StaticItemView) hasViews.findViewById(R.id.showName);
        noInfoText = (TextView) hasViews.findViewById(R.id.noInfo);
        searchButton = (BottomBarWith1Button) hasViews.findViewById(R.id.btnSearch);
        initButtons();
    }
}
