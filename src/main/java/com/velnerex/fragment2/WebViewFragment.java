/*
 * Supplies BaseWebFragment's views from fragment_webview and then starts loading. onCreate makes
 * this fragment's OnViewChangedNotifier current while init registers the fragment and takes the
 * services from the activity; afterwards the previous notifier is restored. Once the view exists,
 * onViewCreated fires onViewChanged. That call finds the progress bar, web view and title bar and
 * calls initWebView, so title and url must be set before the view is created.
 */
package com.velnerex.fragment2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebViewFragment extends BaseWebFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes the registration in init go to this fragment's notifier; restoring
        // afterwards leaves other fragments' notifiers untouched.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Searches only the inflated content, so this returns null before onCreateView.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The default layout is inflated only when the parent supplies no view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_webview, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Every service comes from getActivity(), so the fragment must be attached by onCreate.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All three fields have to be assigned before initWebView, which uses each of them.
        progressBar = (ProgressBar) hasViews.findViewById(R.id.pb);
        webView = (WebView) hasViews.findViewById(R.id.webView);
        titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
        initWebView();
    }

}
