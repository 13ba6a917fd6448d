/*
 * Subclass of ContactsListView that assigns services in its constructor and, once its layout is
 * inflated, binds the child views and calls setupList. During construction it makes its own
 * notifier current and registers itself as a listener, so the later notifyViewChanged call in
 * onFinishInflate reaches onViewChanged. The order is: the constructor assigns services,
 * onFinishInflate inflates the layout into this frame, then onViewChanged looks up the six views
 * and wires the list.
 */
package com.velnerex.test.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.base.BasePullToRefreshListView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactsListView_
        extends ContactsListView
        implements OnViewChangedListener {

    /**
     * Keeps the layout from being inflated into this frame more than once.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier inflateHelper = new OnViewChangedNotifier();

    public ContactsListView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.view_list_contacts, this);
            // Triggers onViewChanged, which this view registered for in injectDependencies.
            inflateHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectDependencies() {
        // Makes inflateHelper current so that the registration below lands on it; the earlier
        // notifier is restored at the end.
        OnViewChangedNotifier previousContext_ = OnViewChangedNotifier.replaceNotifier(inflateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Assigns inherited service fields, each from its manager's getInstance with this view's
        // context.
        windowManager = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext_);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // Each cast expects the view type from view_list_contacts; a different type there throws
        // ClassCastException.
        pullToRefreshList = (BasePullToRefreshListView) finder.findViewById(R.id.pullToRefreshListView);
        sectionToastLayout = (RelativeLayout) finder.findViewById(R.id.section_toast_layout);
        titleLayout = (FrameLayout) finder.findViewById(R.id.title_layout);
        sectionToastText = (TextView) finder.findViewById(R.id.section_toast_text);
        indexerLayout = (LinearLayout) finder.findViewById(R.id.indexer_layout);
        titleText = (TextView) finder.findViewById(R.id.title_text);
        // setupList uses pullToRefreshList and indexerLayout, so it must come after these
        // assignments.
        setupList();
    }

}
