/*
 * Concrete form of EventPublishedView. It inflates list_item_my_action_publish into itself, looks
 * up its child views into the inherited fields, and loads the icons and shared service objects.
 * The constructor runs init_, which registers this object for view-change callbacks and loads the
 * resources. onFinishInflate then inflates the layout once and triggers onViewChanged to resolve
 * the views. build creates the view from code and runs that inflate step directly, since no layout
 * inflater will call it.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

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

public final class EventPublishedView_
        extends EventPublishedView
        implements OnViewChangedListener
{

    /**
     * Keeps the layout from being added twice when both build and the framework call
     * onFinishInflate.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public EventPublishedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view created in code gets no onFinishInflate call from a layout inflater, so it is called
     * here; the returned instance is ready for setEvent.
     */
    public static EventPublishedView build(Context context, AttributeSet attrs) {
        EventPublishedView_ instance = new EventPublishedView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_my_action_publish, this);
            // Calls onViewChanged on every listener registered with viewNotifier, passing this
            // view's findViewById for the lookups.
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier returns the notifier that was current, so the registration below goes to
        // viewNotifier, and the old notifier is restored at the end.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        applyOffIcon = resources_.getDrawable(R.drawable.icon_apply_off);
        applyOnIcon = resources_.getDrawable(R.drawable.icon_apply_on);
        pushOffIcon = resources_.getDrawable(R.drawable.icon_push_off);
        publishOnIcon = resources_.getDrawable(R.drawable.icon_publish_on);
        publishOffIcon = resources_.getDrawable(R.drawable.icon_publish_off);
        pushOnIcon = resources_.getDrawable(R.drawable.icon_push_on);
        // Shared service objects are fetched once per view and stored in inherited fields.
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        configManager = DataManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // findViewById returns null for an id that is not in the inflated layout, and casting null
        // succeeds, so a missing child only shows up later, when bindEvent touches that field.
        imageViewType = (ImageView) hasViews.findViewById(R.id.imageViewType);
        textViewLastUpdate = (TextView) hasViews.findViewById(R.id.textViewLastUpdate);
        textViewStatic = (TextView) hasViews.findViewById(R.id.textViewStatic);
        textViewTitle = (TextView) hasViews.findViewById(R.id.textViewTitle);
        textViewTime = (TextView) hasViews.findViewById(R.id.textViewTime);
        userItemViewRight = (UserItemView) hasViews.findViewById(R.id.userItemViewRight);
        userItemViewLeft = (UserItemView) hasViews.findViewById(R.id.userItemViewLeft);
        textViewBottom = (TextView) hasViews.findViewById(R.id.textViewBottom);
    }
}
