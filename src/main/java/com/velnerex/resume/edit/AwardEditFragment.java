/*
 * Wires the award editor to its layout through the AndroidAnnotations view-change pattern.
 * onCreate registers this fragment with its own notifier and fills the inherited service fields
 * from the activity. onCreateView inflates the award layout, and onViewCreated then fires the
 * notifier. That makes onViewChanged look up the four views and call bindAward. initData is also
 * deferred onto the main thread.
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
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.DateItemView;
import com.velnerex.view.itemView.EditItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AwardEditFragment extends AwardBaseFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // listeners registered during init go to this fragment's notifier
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // Running init before super.onCreate means the base classes' own onCreate already sees the
        // service fields set.
        init(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts back whichever notifier was current before, so listeners registered later by other
        // fragments do not land on this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null until onCreateView has stored the content view, so any lookup made earlier
        // yields null.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        // The inherited onCreateView may already supply a view, and the award layout is inflated
        // only when it returns null. It is not attached to the container, because the fragment
        // host adds the returned view itself.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_user_info_resume_edit_award, container, false);
        }
        return contentView;
    }

    private void init(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is non-null here because onCreate runs after the fragment is attached.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        userSession = UserSessionManager.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires only after super.onViewCreated, when contentView is already stored, so
        // onViewChanged can resolve views through findViewById.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        deleteButton = (BottomBarWith1Button) hasViews.findViewById(R.id.btnBar1Btn);
        titleBar = (TitleBar) hasViews.findViewById(R.id.titleBar);
        awardItem = (EditItemView) hasViews.findViewById(R.id.award);
        timeItem = (DateItemView) hasViews.findViewById(R.id.time);
        // bindAward dereferences titleBar, both items and deleteButton, so it has to follow these
        // lookups.
        bindAward();
    }

    @Override
    public void initData() {
        // Posts the inherited initData to the main looper about 100 ms later instead of running it
        // now. The call returns at once, and the base work happens on the main thread after the
        // delay.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AwardEditFragment.super.initData();
            }
        }, 100);
    }
}
