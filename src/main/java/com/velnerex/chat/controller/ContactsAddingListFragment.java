/*
 * Wires ContactsMatchListFragment to its list layout and services, and delays the end of some
 * pull-to-refresh actions. It uses the same notifier swap as the other screens: init registers the
 * fragment on its own OnViewChangedNotifier during onCreate. onViewCreated then fires
 * onViewChanged, which finds the list view and calls initList. finishRefresh is overridden to post
 * a DelayedRefreshRunnable on the main looper, which after 10 ms calls superFinishRefresh to run
 * the base class's completion.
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
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.base.BasePullToRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the layout views and services of {@link ContactsMatchListFragment}.
 */
public final class ContactsAddingListFragment extends ContactsMatchListFragment implements HasViews, OnViewChangedListener {

    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the delayed completion runs on the UI thread whatever thread
     * calls finishRefresh.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this notifier current while init registers the fragment, so onViewChanged is later
        // called on it; the earlier notifier is restored afterwards.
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
        // A superclass view is kept; the list layout is inflated only when that returns null.
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_contacts_adding_list, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        configManager = DataManager.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // initList uses listView, so the lookup has to come before it.
        listView = (BasePullToRefreshListView) hasViews.findViewById(R.id.listView);
        initList();
    }

    @Override
    public void finishRefresh(final PullToRefreshBase<ListView> refreshView) {
        // Only the cached-users path of onRefresh reaches this; MatchListCallback completes the
        // pull view directly. The runnable holds this fragment and the refresh view until it runs
        // 10 ms later.
        mainHandler.postDelayed(new DelayedRefreshRunnable(this, refreshView), 10L);
    }

    /**
     * Gives DelayedRefreshRunnable access to the base finishRefresh; calling the overridden
     * finishRefresh there would only post another delay.
     */
    void superFinishRefresh(PullToRefreshBase refreshView) {
        super.finishRefresh(refreshView);
    }
}
