/*
 * Resume screen built on ResumeFragment. onCreate makes its own OnViewChangedNotifier current
 * around initServices, which registers this fragment and fills the inherited service fields,
 * relationState included. onCreateView inflates the resume layout when the base class returns no
 * view, and onViewCreated fires onViewChanged. That callback assigns the title bar, list, panel
 * and add button, wires the button to AddResumeClickListener and then calls loadData, so loading
 * only starts once every view field is set.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ResumeScreen extends ResumeFragment implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectionContext = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Restoring the previous notifier after super.onCreate limits the swap to this fragment's
        // creation.
        OnViewChangedNotifier previous$injectionContext = OnViewChangedNotifier.replaceNotifier(injectionContext);
        this.initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous$injectionContext);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored a root view.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // attachToRoot is false; the container only supplies layout parameters.
            this.rootView = inflater.inflate(R.layout.fragment_user_resume, container, false);
        }
        return this.rootView;
    }


    /**
     * Has to run before super.onCreate so that the services and relationState exist before any
     * base-class code uses them.
     */
    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        actionSender = HandlerUserActionSender.getInstance(this.getActivity());
        userSession = UserSessionManager.getInstance(this.getActivity());
        configManager = DataManager.getInstance(this.getActivity());
        protocolService = RequestDispatcher.getInstance(this.getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
        // ResumeFragment reads relationState in fetchDegree and updateViewVisibility, so it has to
        // be set before loadData.
        relationState = RelationStateHolder.getInstance(this.getActivity());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifying only after the root view is stored lets findViewById resolve the ids in
        // onViewChanged.
        this.injectionContext.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.onlyForMeView = (LinearLayout) finder.findViewById(R.id.viewOnlyForMe);
        this.addButton = (Button) finder.findViewById(R.id.btnAddResume);
        this.titleBar = (TitleBar) finder.findViewById(R.id.titleBar);
        this.listView = (ListView) finder.findViewById(R.id.listView);
        // The button may be missing from the layout; then only the click wiring is skipped, and
        // loadData still runs.
        if (this.addButton != null) {
            this.addButton.setOnClickListener(new AddResumeClickListener(this));
        }
        this.loadData();
    }

}
