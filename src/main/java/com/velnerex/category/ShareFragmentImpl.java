/*
 * Wraps ShareFragment with the same injection and view-binding sequence: services are injected in
 * onCreate, then onViewCreated fires the notifier. onViewChanged binds five views and then calls
 * init. The class also overrides bindCard, showKeyboard and refreshList. Each override posts the
 * base method to the main thread after a fixed delay: 500 ms for bindCard, 300 ms for the other
 * two. The delayed base code reads fields such as cardContainer when it runs, not when it is
 * called.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;

public final class ShareFragmentImpl extends ShareFragment implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{
    private View contentView;
    private final org.androidannotations.api.view.OnViewChangedNotifier injector = new org.androidannotations.api.view.OnViewChangedNotifier();
    /**
     * Bound to the main looper, so every posted runnable runs on the UI thread, whichever thread
     * posted it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in around injection and restored after super.onCreate, as in the
        // other fragments.
        org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(this.injector);
        this.injectDependencies(savedInstanceState);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }

    @Override
    public View findViewById(int id) {
        // Null until onCreateView stores the content view.
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_share only when the base class returns no view.
        if (this.contentView == null)
            this.contentView = inflater.inflate(com.velnerex.R.layout.fragment_share, container, false);
        return this.contentView;
    }

    private void injectDependencies(Bundle savedInstanceState) {
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Services are fetched through getActivity(), so the fragment must be attached during
        // onCreate.
        this.windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        this.inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.faceDrawables = com.velnerex.api.DefaultFaceDrawables.getInstance(getActivity());
        this.configManager = com.velnerex.api.DataManager.getInstance(getActivity());
        this.userSession = com.velnerex.api.UserSessionManager.getInstance(getActivity());
        this.actionSender = com.velnerex.api.HandlerUserActionSender.getInstance(getActivity());
        this.protocolService = com.velnerex.api.RequestDispatcher.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This call reaches onViewChanged below.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews view) {
        this.tagView = (TagView) view.findViewById(com.velnerex.R.id.tagview);
        this.titleBar = (TitleBar) view.findViewById(com.velnerex.R.id.titleBar);
        this.personLayout = (LinearLayout) view.findViewById(com.velnerex.R.id.layoutshareperson);
        this.editText = (EditText) view.findViewById(com.velnerex.R.id.et_share);
        this.cardContainer = (LinearLayout) view.findViewById(com.velnerex.R.id.layoutcard);
        // init runs only after all five views are set. Its showKeyboard call goes through the 300
        // ms override here.
        this.init();
    }

    // The following overrides run the base implementation later on the main thread.
    @Override
    public void bindCard() {
        // Each call posts its own runnable, so two calls bind twice, and the later bind replaces
        // the card.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShareFragmentImpl.super.bindCard();
            }
        }, 500L);
    }

    @Override
    public void showKeyboard() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShareFragmentImpl.super.showKeyboard();
            }
        }, 300L);
    }

    @Override
    public void refreshList() {
        // ShareFragment calls refreshList and then closeFragment on success. With this override,
        // the list refresh starts 300 ms after closeFragment was called.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ShareFragmentImpl.super.refreshList();
            }
        }, 300L);
    }
}
