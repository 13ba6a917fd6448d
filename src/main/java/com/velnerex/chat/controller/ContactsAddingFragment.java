/*
 * Builds the add-friend menu screen on top of AddFriendMenuFragment's actions. onCreate makes this
 * fragment's notifier current so that init registers on it, and init fills the inherited service
 * fields, including friendService. onCreateView inflates the menu layout when the superclass
 * returns none, and onViewCreated fires onViewChanged. That callback attaches one small listener
 * per menu row, and each listener calls back into an inherited open or share method, so all
 * navigation logic stays in the parent class.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactsAddingFragment extends AddFriendMenuFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The swap and restore bracket init so the static registration lands on this fragment's
        // notifier only.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        contentView = super.onCreateView(inflater, group, bundle);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_contacts_adding, group, false);
        }
        return contentView;
    }

    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        // friendService must be set before any scan reply arrives, since ScanResultCallback reads
        // it from this fragment.
        friendService = RelationStateHolder.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews rootView) {
        // Each row is looked up separately and wired only if the layout contains it, so a layout
        // missing a row leaves that action unavailable instead of failing.
        View addFromContacts = rootView.findViewById(R.id.addFromContacts);

        if (addFromContacts != null)
            addFromContacts.setOnClickListener(new AddFromContactsClickListener(this));


        View userNameFromContacts = rootView.findViewById(R.id.userNameFromContacts);
        if (userNameFromContacts != null)
            userNameFromContacts.setOnClickListener(new UserNameFromContactsClickListener(this));

        // The scan row leads to openScanner; its result is handled by the inherited
        // onActivityResult when delivered to this fragment.
        View scan = rootView.findViewById(R.id.sao_yi_saoFromContacts);
        if (scan != null)
            scan.setOnClickListener(new ScanClickListener(this));

        View addBySearch = rootView.findViewById(R.id.addBySearch);
        if (addBySearch != null)
            addBySearch.setOnClickListener(new SearchClickListener(this));

        View yoPullNumFromContacts = rootView.findViewById(R.id.yoPullNumFromContacts);
        if (yoPullNumFromContacts != null)
            yoPullNumFromContacts.setOnClickListener(new YoPullNumClickListener(this));

        // The invitation row opens the share popup rather than pushing a new screen.
        View invitationFromContacts = rootView.findViewById(R.id.invitationFromContacts);
        if (invitationFromContacts != null)
            invitationFromContacts.setOnClickListener(new InvitationClickListener(this));

    }
}
