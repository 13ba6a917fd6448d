/*
 * Builds the main tab screen at runtime. onCreate loads the tab icon drawables and service
 * singletons into inherited fields, and onCreateView supplies the fragment_main layout.
 * onViewCreated then triggers onViewChanged, which looks up the pager and the four tab buttons by
 * id, attaches a click listener to each button and calls initTabs. View lookups search rootView
 * only, so nothing resolves before onCreateView has run. Fields filled in onCreate must exist
 * before initTabs reads them once the view is created.
 */
package com.velnerex.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.velnerex.R;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerMessageCountLoader;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.MainTabbarButton;
import com.velnerex.view.custom.ViewPagerWithoutScrolling;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AnnotatedMainFragment
    extends MainFragment
    implements HasViews, OnViewChangedListener
{

    private View rootView;
    /**
     * Per-instance notifier. onCreate makes it current so this fragment's listener registration
     * lands here, and onViewCreated fires it.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousContext;
        // Makes this fragment's notifier the current one, so registerOnViewChangedListener inside
        // initResourcesAndServices targets it. The previous notifier is kept so it can be
        // restored.
        previousContext = OnViewChangedNotifier.replaceNotifier(viewInjector);
        initResourcesAndServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Puts the earlier notifier back so registrations made elsewhere after this point do not
        // attach to this fragment.
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public View findViewById(int resId) {
        // Until onCreateView has stored the root there is nothing to search, so lookups yield
        // null.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(resId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates fragment_main, not attached to the container, when the superclass builds no
        // view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_main, container, false);
        }
        return rootView;
    }

    private void initResourcesAndServices(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Needs the fragment attached to an activity. onCreate runs after attach, so getActivity
        // is non-null here.
        Resources resources_ = this.getActivity().getResources();
        // Normal and selected icons for the four tabs. setTabIcons later hands each pair to its
        // button.
        contactsIconSelected = resources_.getDrawable(R.drawable.icon_tools_02_on);
        circleIconNormal = resources_.getDrawable(R.drawable.icon_tools_01);
        aboutMeIconNormal = resources_.getDrawable(R.drawable.icon_tools_04);
        eventsIconSelected = resources_.getDrawable(R.drawable.icon_tools_03_on);
        aboutMeIconSelected = resources_.getDrawable(R.drawable.icon_tools_04_on);
        eventsIconNormal = resources_.getDrawable(R.drawable.icon_tools_03);
        circleIconSelected = resources_.getDrawable(R.drawable.icon_tools_01_on);
        contactsIconNormal = resources_.getDrawable(R.drawable.icon_tools_02);
        windowManager = ((WindowManager) this.getActivity().getSystemService(Context.WINDOW_SERVICE) );
        inputMethodManager = ((InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE) );
        // Shared service instances obtained from the activity. initTabs subscribes to
        // unreadManager for unread-count changes.
        actionSender = HandlerUserActionSender.getInstance(this.getActivity());
        configManager = DataManager.getInstance(this.getActivity());
        faceDrawables = DefaultFaceDrawables.getInstance(this.getActivity());
        protocolService = RequestDispatcher.getInstance(this.getActivity());
        userSession = UserSessionManager.getInstance(this.getActivity());
        unreadManager = HandlerMessageCountLoader.getInstance(this.getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState) ;
        // Fires onViewChanged with this fragment as the finder. This works because onCreateView
        // has already set rootView.
        viewInjector.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each lookup returns null if the id is absent from the layout, and each cast assumes the
        // layout's view type.
        viewPager = ((ViewPagerWithoutScrolling) finder.findViewById(R.id.viewPager));
        circleButton = ((MainTabbarButton) finder.findViewById(R.id.btnCircle));
        aboutMeButton = ((MainTabbarButton) finder.findViewById(R.id.btnAboutMe));
        eventsButton = ((MainTabbarButton) finder.findViewById(R.id.btnEvents));
        contactsButton = ((MainTabbarButton) finder.findViewById(R.id.btnContacts));
        // Listeners are attached only to buttons that were found, and each one just forwards to
        // the matching show method.
        if (contactsButton!= null) {
            contactsButton.setOnClickListener(new ContactsTabClickListener(this));
        }
        if (aboutMeButton!= null) {
            aboutMeButton.setOnClickListener(new AboutMeTabClickListener(this));
        }
        if (eventsButton!= null) {
            eventsButton.setOnClickListener(new EventsTabClickListener(this));
        }
        if (circleButton!= null) {
            circleButton.setOnClickListener(new CircleTabClickListener(this));
        }
        // Runs last, after every view field is assigned, because it reads the pager and all four
        // buttons.
        initTabs();
    }

}
