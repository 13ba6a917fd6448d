/*
 * Binds the contact-info layout to ContactInfoBaseFragment. onCreate makes this fragment's
 * OnViewChangedNotifier current, fills the service fields, then restores the previous notifier.
 * onCreateView inflates the layout when the superclass returns no view, and onViewCreated fires
 * onViewChanged, which looks up the three StaticItemView fields and schedules a refresh. Both
 * setUserInfo and refreshData are deferred through a main-looper Handler, so the inherited work
 * runs later on the UI thread through the two Runnable classes that call back into
 * superSetUserInfo and superRefreshData.
 */
package com.velnerex.resume.edit;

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
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.UserInfo;
import com.velnerex.view.itemView.StaticItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactInfoFragment extends ContactInfoBaseFragment implements HasViews,
OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whatever thread posts
     * them.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap has to wrap initServices, because the registration inside it attaches to
        // whichever notifier is current; restoring afterwards keeps the swap limited to this
        // fragment's creation.
        OnViewChangedNotifier previous$injectionHelper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        this.initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous$injectionHelper);
    }

    @Override
    public View findViewById(int id) {
        // Lookups return null before onCreateView has stored a root view, instead of throwing.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates its own layout only when the base class supplied no view; attachToRoot is false
        // because the container only supplies layout parameters here.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_userinfo_contact_info, container, false);
        }
        return this.rootView;
    }

    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity() must be non-null here, so this only works once the fragment is attached.
        windowManager = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        actionSender = HandlerUserActionSender.getInstance(this.getActivity());
        relationState = RelationStateHolder.getInstance(this.getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
        protocolService = RequestDispatcher.getInstance(this.getActivity());
        userSession = UserSessionManager.getInstance(this.getActivity());
        configManager = DataManager.getInstance(this.getActivity());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.mobileView = (StaticItemView) finder.findViewById(R.id.mobile);
        this.mailView = (StaticItemView) finder.findViewById(R.id.mail);
        this.weiboView = (StaticItemView) finder.findViewById(R.id.weibo);
        // Runs only after the three views are assigned, so the deferred refresh can use them.
        this.refreshData();
    }


    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Waits 60 ms, while refreshData waits 100 ms, so if both are posted at the same moment
        // the user info is applied before the refresh.
        handler.postDelayed(new ContactInfoUpdateRunnable(this, userInfo), 60L);
    }

    @Override
    public void refreshData() {
        handler.postDelayed(new ContactInfoRefreshRunnable(this), 100L);
    }

    // Run the inherited implementations once the delayed posts fire
    void superRefreshData() {
        super.refreshData();
    }

    void superSetUserInfo(UserInfo userInfo) {
        super.setUserInfo(userInfo);
    }

}
