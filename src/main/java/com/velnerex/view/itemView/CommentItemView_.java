/*
 * Connects CommentItemView to the list_item_comment layout and shared services. init runs from the
 * constructor and registers this view on its own notifier. onFinishInflate inflates once and
 * notifies, which triggers onViewChanged to bind the four child views and attach the avatar and
 * name click listeners.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.RoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CommentItemView_
    extends CommentItemView
    implements OnViewChangedListener
{

    /**
     * Guards against a second inflation if onFinishInflate is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier inflateTracker = new OnViewChangedNotifier();

    public CommentItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public static CommentItemView create(Context context, AttributeSet attrs) {
        // For views built in code: no XML inflation calls onFinishInflate, so create calls it
        // directly to inflate and bind the children before returning.
        CommentItemView_ view = new CommentItemView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_comment, this);
            inflateTracker.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The previous notifier is put back at the end, so only this view's tracker gets the
        // registration.
        OnViewChangedNotifier ctxRef = OnViewChangedNotifier.replaceNotifier(inflateTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        // Unlike the circle item, no relation holders are fetched here.
        configManager = com.velnerex.api.DataManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        firstPageCache = com.velnerex.api.CacheManager.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(ctxRef);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        this.roundimg = ((RoundImageView) viewFinder.findViewById(R.id.roundimg));
        this.textViewName = ((TextView) viewFinder.findViewById(R.id.textViewName));
        this.textViewContent = ((TextView) viewFinder.findViewById(R.id.textViewContent));
        // imgtip is bound but gets no listener.
        this.imgtip = ((ImageView) viewFinder.findViewById(R.id.imgtip));
        // The null checks allow a layout that lacks these ids.
        if (roundimg != null) {
            roundimg.setOnClickListener(new CommentItemHeadClickListener(this));
        }
        if (textViewName != null) {
            textViewName.setOnClickListener(new CommentItemNameClickListener(this));
        }
    }

}
