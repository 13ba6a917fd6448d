/*
 * Subclass of NewsCircleCardView that inflates the circle-card layout once and binds its five
 * child views. The constructor fills the inherited service fields and registers this instance with
 * a private notifier. onFinishInflate, from the inflater or from build, inflates and triggers
 * onViewChanged. onViewChanged stores the views and calls the parent's onViewsFound hook.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.ImageGroupView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsCircleCardView_
    extends NewsCircleCardView
    implements OnViewChangedListener
{

    /**
     * Guards against inflating again when onFinishInflate is called more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public NewsCircleCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    /**
     * In code there is no inflater to call onFinishInflate, so build calls it and returns a card
     * whose views are already found.
     */
    public static NewsCircleCardView build(Context context, AttributeSet attrs) {
        NewsCircleCardView_ instance = new NewsCircleCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Children are attached to this view, so findViewById in onViewChanged can reach them.
            inflate(getContext(), R.layout.view_news_circle_card, this);
            viewHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        // This view's notifier is current only during registration, then the previous notifier
        // comes back.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        fromLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_news_from));
        imageGroup = ((ImageGroupView) hasViews.findViewById(R.id.imggroupview));
        container = ((LinearLayout) hasViews.findViewById(R.id.container));
        fromNameView = ((TextView) hasViews.findViewById(R.id.tv_news_from));
        contentView = ((TextView) hasViews.findViewById(R.id.tv_news_content));
        // The hook is empty in the parent, so no data is bound here; content arrives later through
        // setEvent.
        onViewsFound();
    }

}
