/*
 * Finds the selection list's title bar and list view in fragment_selection, then loads the
 * parameter's values into the list. onCreate sets up the services and paramsMap while this
 * fragment's notifier is current. onViewCreated triggers onViewChanged, which finds the views,
 * applies any waiting title and calls loadParameter. setTitleText waits 100 ms on the main thread.
 * If the title bar still does not exist then, the title is parked in pendingTitle, so a title
 * given before the view is built is applied in onViewChanged.
 */
package com.velnerex.fragment2;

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

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.protocol.parameter.ParametersMap_;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

// parameter selection list
public final class SelectionFragment extends SelectionListFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the delayed title update runs on the UI thread whichever thread
     * calls setTitleText.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds a title that arrived before titleBar was found; it is cleared once applied.
     */
    private String pendingTitle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so that init registers with it, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_selection, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        protocolService = RequestDispatcher.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        // loadParameter reads paramsMap from onViewChanged, so it has to be set here, before the
        // view exists.
        paramsMap = ParametersMap_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
        listView = (ListView) hasViews.findViewById(R.id.listView);
        if (titleBar != null && pendingTitle != null) {
            // Calls the parent's setter directly so the title is applied at once instead of being
            // posted again.
            super.setTitleText(pendingTitle);
            pendingTitle = null;
        }
        // Runs after listView is assigned, because setupAdapter uses it.
        loadParameter();
    }

    @Override
    public void setTitleText(final String title) {
        // For example, if this is called right after the fragment is created, titleBar is still
        // null after 100 ms, so the title is stored and applied later in onViewChanged; if the
        // view already exists by then, the title is set directly.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (titleBar == null) {
                    pendingTitle = title;
                    return;
                }
                // The qualified super call reaches the parent's method from inside the Runnable;
                // calling setTitleText plainly would run this override again and post another
                // delay.
                SelectionFragment.super.setTitleText(title);
            }
        }, 100L);
    }
}
