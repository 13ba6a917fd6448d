/*
 * Edits a job post by reusing the form and publishing flow of PublishJobFragment, adding lifecycle
 * wiring and its own layout. onCreate installs a private OnViewChangedNotifier so that
 * initServices can register this fragment on it and fill the service fields the parent form uses.
 * onViewCreated then fires the notifier: onViewChanged looks up each widget through findViewById,
 * attaches two click handlers and calls setupUploader. closeForm and loadData run the parent
 * versions later on the main thread instead of at once.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UiImagePickerPresenter;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.ImageUploadGroupView;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.EditView;
import com.velnerex.view.itemView.MultiLineEditItemView;
import com.velnerex.view.itemView.SelectView;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleJobEditFragment extends PublishJobFragment implements
        HasViews, OnViewChangedListener {

    /**
     * Notifier owned by this instance; it only reaches onViewChanged because this fragment is
     * registered on it while it is the installed notifier in onCreate.
     */
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the deferred closeForm and loadData bodies run on the UI thread
     * whichever thread calls them.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier installs this instance's notifier and returns the previous one, kept in
        // the local binder; registration in initServices goes to the installed notifier, and
        // restoring the previous one afterwards keeps other code from being wired to this
        // fragment.
        final OnViewChangedNotifier binder = OnViewChangedNotifier.replaceNotifier(this.binder);
        // Runs before super.onCreate, so the service fields are set when the parent's onCreate
        // runs; every lookup goes through getActivity(), so the fragment must already be attached.
        this.initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(binder);
    }

    private View rootView;

    @Override
    public View findViewById(final int id) {
        switch (id) {
            default:
                // Lookups go to the inflated root only; until onCreateView stores rootView every
                // ID yields null.
                return null == this.rootView ? null : this.rootView.findViewById(id);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // A non-null view from the superclass wins; fragment_circle_job_edit is inflated only when
        // it returns null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (null == this.rootView) {
            this.rootView = inflater.inflate(R.layout.fragment_circle_job_edit, container, false);
        }
        return this.rootView;
    }

    private void initServices(final Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.windowManager = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        this.actionSender = HandlerUserActionSender.getInstance(this.getActivity());
        this.protocolService = RequestDispatcher.getInstance(this.getActivity());
        this.userSession = UserSessionManager.getInstance(this.getActivity());
        this.faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
        this.configManager = DataManager.getInstance(this.getActivity());
        this.imageUploader = UiImagePickerPresenter.getInstance(this.getActivity());
    }

    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged, and through it setupUploader, only after the superclass has handled
        // the new view.
        this.binder.notifyViewChanged(this);
    }

    @Override
    @SuppressWarnings("all")
    public void onViewChanged(final HasViews $) {
        this.describeView = (MultiLineEditItemView)$.findViewById(R.id.describe);
        this.companyView = (EditView)$.findViewById(R.id.company);
        this.tagView = (TagView)$.findViewById(R.id.tagViewImpression);
        this.manageView = (SelectView)$.findViewById(R.id.manage);
        this.positionView = (EditView)$.findViewById(R.id.position);
        this.skillLevelView = (SelectView)$.findViewById(R.id.skilllevel);
        this.educationView = (SelectView)$.findViewById(R.id.education);
        this.tagContainer = (LinearLayout)$.findViewById(R.id.layouttag);
        this.interpersonalView = (SelectView)$.findViewById(R.id.interpersonal);
        this.titleBar = (TitleBar)$.findViewById(R.id.titleBar);
        this.workYearView = (SelectView)$.findViewById(R.id.workyear);
        this.professionalView = (SelectView)$.findViewById(R.id.professional);
        this.tagTipText = (TextView)$.findViewById(R.id.tv_tagview_tip);
        this.skillDirView = (SelectView)$.findViewById(R.id.skilldir);
        this.imageUploadView = (ImageUploadGroupView)$.findViewById(R.id.imageUploadGroupView);
        this.workCityView = (EditView)$.findViewById(R.id.workcity);
        this.payView = (SelectView)$.findViewById(R.id.pay);
        final View rootView = $.findViewById(R.id.rootView);
        if (null != rootView) {
            rootView.setOnClickListener(new View.OnClickListener() { 
                @SuppressWarnings("synthetic-access")
                public void onClick(final View view){
                    CircleJobEditFragment.this.onRootClick();
                }
            });
        }
        if (null != this.tagContainer) {
            this.tagContainer.setOnClickListener(new View.OnClickListener() { 
                @SuppressWarnings("synthetic-access")
                public void onClick(final View view){
                    CircleJobEditFragment.this.openTagPicker();
                }
            });
        }
        // Must come last: setupUploader dereferences titleBar and imageUploadView and fills the
        // form fields, so every field above has to be bound first.
        this.setupUploader();
    }

    @Override
    public void closeForm() {
        // Defers the parent closeForm by 100 ms; this call returns at once and the close happens
        // later.
        this.uiHandler.postDelayed(
        new Runnable(){
            public void run(){
                CircleJobEditFragment.super.closeForm();
            }
        }, 100);
    }

    @Override
    public void loadData() {
        // Defers the parent loadData by 200 ms; the parent's onSuccess calls loadData before
        // popFragment, so with this delay the pop actually runs first.
        this.uiHandler.postDelayed(
        new Runnable(){
            public void run(){
                CircleJobEditFragment.super.loadData();
            }
        }, 200);
    }
}
