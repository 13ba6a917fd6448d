/*
 * Rating editor built on StarRatingFragment, using the same notifier pattern. onCreate makes its
 * OnViewChangedNotifier current while initServices registers this fragment and fills the service
 * fields. onCreateView inflates the evaluation-edit layout when the base class returns none, and
 * onViewCreated fires onViewChanged. That callback assigns the title bar and three StarItemView
 * fields, then calls bindRatings, which needs all four views and an evaluation set beforehand
 * through setEvaluation.
 */
package com.velnerex.resume.edit;

import android.content.Context;
import android.os.Bundle;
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
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.StarItemView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StarRatingEditFragment extends StarRatingFragment implements HasViews,
OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injectionContext = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initServices must run while this notifier is current, so the registration attaches to it
        // and not to another fragment's notifier.
        OnViewChangedNotifier previous$injectionContext = OnViewChangedNotifier.replaceNotifier(injectionContext);
        this.initServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previous$injectionContext);
    }

    @Override
    public View findViewById(int id) {
        // Null until onCreateView stores the root view.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            // Inflated without attaching; the container only supplies layout parameters.
            this.rootView = inflater.inflate(R.layout.fragment_user_info_friend_evaluate_edit, container, false);
        }
        return this.rootView;
    }


    /**
     * Does not set relationState, which StarRatingFragment does not declare.
     */
    private void initServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE);
        inputMethodManager = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        userSession = UserSessionManager.getInstance(this.getActivity());
        actionSender = HandlerUserActionSender.getInstance(this.getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
        configManager = DataManager.getInstance(this.getActivity());
        // protocolService must be set here because onBackClick sends the rating update through it.
        protocolService = RequestDispatcher.getInstance(this.getActivity());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewChanged runs only after the base class has handled the new view.
        this.injectionContext.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        this.secondStar = (StarItemView) finder.findViewById(R.id.star2);
        this.titleBar = (TitleBar) finder.findViewById(R.id.titleBar);
        this.firstStar = (StarItemView) finder.findViewById(R.id.star1);
        this.thirdStar = (StarItemView) finder.findViewById(R.id.star3);
        // All four view fields are assigned by now, and bindRatings dereferences each of them.
        this.bindRatings();
    }

}
