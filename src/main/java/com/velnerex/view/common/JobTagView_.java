/*
 * Finishes building JobTagView. The constructor stores the shared managers in inherited fields.
 * The first onFinishInflate inflates view_job_tagview and fires onViewChanged, which binds the
 * three row layouts and the twelve TagItem slots. JobTagView reads those fields when binding tags,
 * so setTags must wait until this inflation has happened.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

public final class JobTagView_ extends JobTagView
        implements
            org.androidannotations.api.view.OnViewChangedListener {

    private boolean initialized = false;

    private final org.androidannotations.api.view.OnViewChangedNotifier injectionContext = new org.androidannotations.api.view.OnViewChangedNotifier();

    public JobTagView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        // Guarded by the flag so the layout is inflated and bound once, however often
        // onFinishInflate is called.
        if (!this.initialized) {
            this.initialized = true;
            inflate(getContext(), R.layout.view_job_tagview, this);
            this.injectionContext.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        org.androidannotations.api.view.OnViewChangedNotifier previousNotifier = org.androidannotations.api.view.OnViewChangedNotifier
                .replaceNotifier(this.injectionContext);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Only managers are set here, since this view has no drawables or dimensions to load.
        this.windowManager = ((WindowManager) getContext().getSystemService(
                "window"));
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews hasViews) {
        // The casts expect layout1 to layout3 to be LinearLayouts and item1 to item12 to be
        // TagItems in the layout. A different type there throws ClassCastException.
        this.layout1 = ((LinearLayout) hasViews.findViewById(R.id.layout1));
        this.layout2 = ((LinearLayout) hasViews.findViewById(R.id.layout2));
        this.layout3 = ((LinearLayout) hasViews.findViewById(R.id.layout3));
        // The item numbering fixes the order in which bindTags fills the slots.
        this.tagItem1 = ((TagItem) hasViews.findViewById(R.id.item1));
        this.tagItem2 = ((TagItem) hasViews.findViewById(R.id.item2));
        this.tagItem3 = ((TagItem) hasViews.findViewById(R.id.item3));
        this.tagItem4 = ((TagItem) hasViews.findViewById(R.id.item4));
        this.tagItem5 = ((TagItem) hasViews.findViewById(R.id.item5));
        this.tagItem6 = ((TagItem) hasViews.findViewById(R.id.item6));
        this.tagItem7 = ((TagItem) hasViews.findViewById(R.id.item7));
        this.tagItem8 = ((TagItem) hasViews.findViewById(R.id.item8));
        this.tagItem9 = ((TagItem) hasViews.findViewById(R.id.item9));
        this.tagItem10 = ((TagItem) hasViews.findViewById(R.id.item10));
        this.tagItem11 = ((TagItem) hasViews.findViewById(R.id.item11));
        this.tagItem12 = ((TagItem) hasViews.findViewById(R.id.item12));
    }
}
