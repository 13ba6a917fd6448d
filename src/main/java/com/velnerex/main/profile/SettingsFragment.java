/*
 * Builds the settings screen at runtime. onCreate fills inherited service fields from the
 * activity, and onCreateView supplies the fragment_about_me_setting layout. onViewCreated then
 * triggers onViewChanged, which binds the title bar, attaches listeners for version check, logout,
 * chat settings and about-us, and calls initViews. Lookups search rootView only, so they return
 * null until onCreateView has run.
 */
package com.velnerex.main.profile;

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
import com.velnerex.api.LocationService;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TitleBar;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SettingsFragment
    extends SettingsBaseFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousContext;
        // Makes this fragment's notifier current so the listener registration made during
        // initialisation attaches to it; the old notifier is restored after super.onCreate.
        previousContext = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initResourcesAndServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public View findViewById(int resId) {
        // With no root yet there is no lookup target, so null is returned.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // Used only when the superclass returns no view; the layout is not attached to the
            // container here.
            rootView = inflater.inflate(R.layout.fragment_about_me_setting, container, false);
        }
        return rootView;
    }

    private void initResourcesAndServices(Bundle savedInstanceState) {
        // Must run while this fragment's notifier is current, which onCreate arranges.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE) );
        inputMethodManager = ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) );
        faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
        userSession = UserSessionManager.getInstance(this.getActivity());
        protocolService = RequestDispatcher.getInstance(this.getActivity());
        actionSender = HandlerUserActionSender.getInstance(this.getActivity());
        configManager = DataManager.getInstance(this.getActivity());
        // All services come from the host activity, so this must run after the fragment is
        // attached, as it does in onCreate.
        locationService = LocationService.getInstance(this.getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState) ;
        // Runs onViewChanged with this fragment as the finder, using the root stored by
        // onCreateView.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        titleBar = ((TitleBar) finder.findViewById(R.id.titleBar));
        // Each button is looked up twice, and a button missing from the layout simply gets no
        // listener.
        if (finder.findViewById(R.id.btnCheckVersion) != null) {
            finder.findViewById(R.id.btnCheckVersion).setOnClickListener(new CheckVersionClickListener(this));
        }
        if (finder.findViewById(R.id.btnLogout) != null) {
            finder.findViewById(R.id.btnLogout).setOnClickListener(new LogoutClickListener(this));
        }
        if (finder.findViewById(R.id.btnIMSet) != null) {
            finder.findViewById(R.id.btnIMSet).setOnClickListener(new ImSettingsClickListener(this));
        }
        if (finder.findViewById(R.id.btnShowAboutUs) != null) {
            finder.findViewById(R.id.btnShowAboutUs).setOnClickListener(new AboutUsClickListener(this));
        }
        // Runs after titleBar is bound, so initViews can use it.
        initViews();
    }

}
