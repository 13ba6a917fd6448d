/*
 * Wraps TagChoiceFragment with service injection and view binding. Services are injected in
 * onCreate while this fragment's notifier is installed. onViewCreated fires the notifier, and
 * onViewChanged binds the count label, tag view, confirm button and title bar. It then attaches
 * the confirm click handler and calls init. loadTags is overridden to post the base fetch to the
 * main thread after 100 ms, so the tag request starts that long after init. The tags are drawn
 * only when the reply reaches onSuccess.
 */
package com.velnerex.category;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;

public final class TagChoiceFragmentImpl extends TagChoiceFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View contentView;
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Runnables posted here always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The previous notifier is restored after super.onCreate, so the registration in
        // injectDependencies attaches only to this fragment's notifier.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injector);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View findViewById(int id) {
        // Null until onCreateView has stored the content view.
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_tagchoice only when the base class returns no view.
        if (this.contentView == null)
            this.contentView = inflater.inflate(com.velnerex.R.layout.fragment_tagchoice, container, false);
        return this.contentView;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The services come through getActivity(), so the fragment must be attached during
        // onCreate.
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        this.userSession = com.velnerex.api.UserSessionManager.getInstance(getActivity());
        this.actionSender = com.velnerex.api.HandlerUserActionSender.getInstance(getActivity());
        this.protocolService = com.velnerex.api.RequestDispatcher.getInstance(getActivity());
        this.configManager = com.velnerex.api.DataManager.getInstance(getActivity());
        this.faceDrawables = com.velnerex.api.DefaultFaceDrawables.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call reaches onViewChanged below.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews view) {
        this.countView = (TextView) view.findViewById(com.velnerex.R.id.tv_num);
        this.tagView = (TagView) view.findViewById(com.velnerex.R.id.tagview);
        this.confirmButton = (Button) view.findViewById(com.velnerex.R.id.btn_confirm);
        this.titleBar = (TitleBar) view.findViewById(com.velnerex.R.id.titleBar);
        {
            View confirmView = (View) this.confirmButton;
            // If the layout has no btn_confirm, no click handler is set, and the title bar's back
            // callback is the only way to confirm.
            if (confirmView != null) {
                confirmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Confirm runs the same notify-then-close sequence as the back callback.
                        TagChoiceFragmentImpl.this.onConfirm();
                    }
                });
            }
        }
        // init runs after the views are bound, because setupTitleBar uses titleBar.
        this.init();
    }

    // Runs the base implementation later on the main thread.
    @Override
    public void loadTags() {
        // Each call posts a separate fetch, so repeated calls send repeated requests.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                TagChoiceFragmentImpl.super.loadTags();
            }
        }, 100L);
    }
}
