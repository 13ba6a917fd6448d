/*
 * Drives the main contacts list screen. Setup follows the same notifier pattern as the other
 * screens. onViewChanged binds the list and the new-message row, wires the title's right button to
 * open the add-friend menu, and starts a refresh. refreshContacts, setNewMsgVisible and
 * checkMessages are overridden to post the inherited work to the main-thread handler after 300 ms,
 * 100 ms and 10 s. reloadConversations and updateConversations instead call the inherited versions
 * at once.
 */
package com.velnerex.chat.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.DataManager;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.itemView.ContactNewMsgItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactsFragment extends ContactsListBaseFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every delayed call below runs on the UI thread whichever thread
     * asked for it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle bundle) {
        // Installed only around init so that the registration in init targets this fragment's
        // notifier.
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
            contentView = inflater.inflate(R.layout.contacts_fragment, group, false);
        }
        return contentView;
    }

    private void init(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        dataSource = CacheManager.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews rootView) {
        contactsListView = (ContactsListView) rootView.findViewById(R.id.contactsListView);
        contactNewMsgItemView = (ContactNewMsgItemView) rootView.findViewById(R.id.contactNewMsgItemView);
        // The add button is optional; if the layout lacks it, no listener is set.
        View addButton = rootView.findViewById(R.id.btnTitleRight);
        if (addButton != null) {
            addButton.setOnClickListener(new AddFriendClickListener(this));
        }
        // Goes through the delayed override, so the list first loads about 300 ms after the views
        // are bound.
        refreshContacts();
    }

    // The overrides below run the inherited behaviour on the main thread after a delay.
    @Override
    public void setNewMsgVisible(final boolean unread) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsFragment.super.setNewMsgVisible(unread);
            }
        },100);
    }

    @Override
    public void refreshContacts() {
        // The inherited refresh calls checkMessages, which dispatches back to the override below.
        // So a refresh requested at time 0 loads users at 300 ms and logs the message check at
        // about 10300 ms.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsFragment.super.refreshContacts();
            }
        }, 300);
    }

    /**
     * The inherited reload, for a posted ConversationReloadRunnable.
     */
    void reloadConversations() {
        // Bypasses the delayed override, so the reload happens immediately on the calling thread.
        super.refreshContacts();
    }

    /**
     * The inherited unread update, for a posted ConversationUpdateRunnable.
     */
    void updateConversations(boolean unread) {
        // Bypasses the 100 ms delay of the override above.
        super.setNewMsgVisible(unread);
    }

    @Override
    public void checkMessages() {
        // Each call posts its own runnable, so repeated calls schedule repeated checks rather than
        // one.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactsFragment.super.checkMessages();
            }
        }, 10000);
    }
}
