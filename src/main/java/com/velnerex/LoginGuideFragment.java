package com.velnerex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that injects the services into GuideFragment, binds the pager and the dot container
 * from fragment_guide and then builds the guide pages.
 */
public final class LoginGuideFragment extends GuideFragment implements
        HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier lifecycleHelper = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
                .replaceNotifier(lifecycleHelper);
        setupServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_guide, container, false);
        }
        return rootView;
    }

    private void setupServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        inputMethodManager = (InputMethodManager) this.getActivity()
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        windowManager = (WindowManager) this.getActivity().getSystemService(
                Activity.WINDOW_SERVICE);
        userSession = UserSessionManager.getInstance(getActivity());
        configManager = DataManager.getInstance(getActivity());
        protocolService = RequestDispatcher.getInstance(getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(getActivity());
        actionSender = HandlerUserActionSender.getInstance(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleHelper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        pager = (ViewPager) finder.findViewById(R.id.viewPager);
        indicatorContainer = (LinearLayout) finder.findViewById(R.id.indicatorContainer);
        initView();
    }
}
