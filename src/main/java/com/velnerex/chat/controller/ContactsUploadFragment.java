/*
 * Wires FriendAgreeBase to the contacts-upload layout and the shared services. onCreate makes this
 * fragment's OnViewChangedNotifier current while init registers the fragment on it, then restores
 * the previous notifier. onCreateView keeps the layout that findViewById searches. onViewCreated
 * triggers onViewChanged, which finds the one-button and two-button bars and calls initButtons to
 * label them and attach listeners.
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
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.BottomBarWith2Button;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the layout views and services of {@link FriendAgreeBase}.
 */
public final class ContactsUploadFragment extends FriendAgreeBase implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to surround init, because registerOnViewChangedListener attaches to
        // whichever notifier is current at that moment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Gives null until onCreateView has stored the layout.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A superclass view is kept; the upload layout is inflated only when that returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_contacts_upload, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState) {
        // getActivity() is dereferenced directly, which relies on the fragment being attached
        // during onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        protocolService = RequestDispatcher.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after the view exists, so the bar lookups succeed.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both bars must be found before initButtons, which sets text and listeners on each.
        choiceBar = (BottomBarWith2Button) hasViews.findViewById(R.id.btnBar2Btn);
        agreeBar = (BottomBarWith1Button) hasViews.findViewById(R.id.btnBar1Btn);
        initButtons();
    }
}
