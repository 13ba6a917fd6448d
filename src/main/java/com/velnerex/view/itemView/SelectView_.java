/*
 * Builds a SelectView that inflates the select layout into itself and binds its title and content
 * views through the AndroidAnnotations notifier. init fills the inherited helper fields and the
 * parameters map and registers this view with a private notifier. The first onFinishInflate
 * inflates the layout and fires the notifier. onViewChanged assigns the two views, makes the
 * content view clickable and then calls applyAttributes, which needs both the views and the map.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.protocol.parameter.ParametersMap_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * display selectable item, including title and tip
 *
 */
public final class SelectView_
    extends SelectView
    implements OnViewChangedListener
{

    /**
     * Keeps inflation to a single time, so repeated onFinishInflate calls never add the layout
     * twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public SelectView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_select, this);
            viewHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in viewHelper only for the registration, then restores the previous notifier at
        // the end of init.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        actionSender = HandlerUserActionSender.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        // Assigned here, before any inflation, because applyAttributes in onViewChanged looks up
        // the type key in this map.
        parameters = ParametersMap_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews container) {
        titleView = ((TextView) container.findViewById(R.id.textViewTitle));
        contentView = ((TextView) container.findViewById(R.id.textViewContent));
        if (contentView != null) {
            contentView.setOnClickListener(new SelectViewClickListener(this));
        }
        // Runs once titleView and contentView exist, so the title and hint read from XML actually
        // appear.
        applyAttributes();
    }

}
