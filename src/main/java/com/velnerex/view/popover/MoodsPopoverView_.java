/*
 * Does the view wiring for MoodsPopoverView. The constructor fills the inherited service fields
 * from per-context getInstance calls and registers this view with its own notifier. The first
 * onFinishInflate then inflates R.layout.popover_mood into this view, and notifyViewChanged calls
 * back onViewChanged with findViewById as the finder, which binds the four mood buttons. Those
 * button fields stay null until that has run.
 */
package com.velnerex.view.popover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MoodsPopoverView_
        extends MoodsPopoverView
        implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so the layout is not inflated a second time, which would
     * add its children again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public MoodsPopoverView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.popover_mood, this);
            viewChangedNotifier.notifyViewChanged(this::findViewById);
        }
        // The super call comes after the children exist and the button fields are bound.
        super.onFinishInflate();
    }

    private void initServices() {
        // Makes this view's notifier the current one so that registerOnViewChangedListener
        // attaches this view to it. The previous notifier is restored at the end so other views
        // keep their own.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        userManager = UserSessionManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // findViewById returns null when the layout has no view with that id, leaving the field
        // null.
        this.btnSad = ((ImageView) finder.findViewById(R.id.btnSad));
        this.btnMoodSmile = ((ImageView) finder.findViewById(R.id.btnMoodSmile));
        this.btnMoodNormal = ((ImageView) finder.findViewById(R.id.btnMoodNormal));
        this.btnWanted = ((ImageView) finder.findViewById(R.id.btnWanted));
    }
}
