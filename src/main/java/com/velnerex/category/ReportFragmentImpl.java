/*
 * Wraps ReportFragment with service injection and view binding. onCreate swaps in this fragment's
 * notifier while it injects services, then restores the previous one. onCreateView falls back to
 * inflating fragment_report when the base returns null. onViewCreated fires the notifier, which
 * calls onViewChanged. That method looks up the four views and then calls initView, so initView
 * never runs before the views are found.
 */
package com.velnerex.category;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.view.common.TitleBar;

public final class ReportFragmentImpl extends ReportFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View contentView;
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installing this notifier makes the registration inside injectDependencies attach to it;
        // the old notifier is put back once super.onCreate returns.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injector);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the content view.
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null)
            this.contentView = inflater.inflate(com.velnerex.R.layout.fragment_report, container, false);
        return this.contentView;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each service is fetched through getActivity(), so the fragment must be attached when
        // onCreate runs.
        this.windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.userSession = com.velnerex.api.UserSessionManager.getInstance(getActivity());
        this.configManager = com.velnerex.api.DataManager.getInstance(getActivity());
        this.faceDrawables = com.velnerex.api.DefaultFaceDrawables.getInstance(getActivity());
        this.protocolService = com.velnerex.api.RequestDispatcher.getInstance(getActivity());
        this.actionSender = com.velnerex.api.HandlerUserActionSender.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call reaches onViewChanged below.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews view) {
        this.editText = (EditText) view.findViewById(com.velnerex.R.id.other);
        this.titleBar = (TitleBar) view.findViewById(com.velnerex.R.id.titleBar);
        this.listView = (ListView) view.findViewById(com.velnerex.R.id.listView);
        this.checkedView = (TextView) view.findViewById(com.velnerex.R.id.checked);
        // initView comes last because it uses titleBar and listView, which are only set by the
        // lines above.
        this.initView();
    }
}
