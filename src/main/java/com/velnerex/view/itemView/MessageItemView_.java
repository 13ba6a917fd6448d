/*
 * Subclass of MessageItemView that inflates the message-row layout once and binds its five child
 * views. The constructor fills the inherited service fields and the cache, and registers this
 * instance with a private OnViewChangedNotifier. onFinishInflate, called by the layout inflater or
 * by build, inflates the layout and triggers onViewChanged. onViewChanged stores the views and
 * attaches the click listener to the accept button.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class MessageItemView_
    extends MessageItemView
    implements OnViewChangedListener
{

    /**
     * Prevents a second inflation when onFinishInflate runs more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public MessageItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    /**
     * For views created in code: with no inflater to call onFinishInflate, build calls it so the
     * children exist before the instance is returned.
     */
    public static MessageItemView build(Context context, AttributeSet attrs) {
        MessageItemView_ instance = new MessageItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // With this view as the root, the layout's children are attached here; findViewById
            // can then find them for onViewChanged.
            inflate(getContext(), R.layout.view_item_message, this);
            viewHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        // Swapping in this view's notifier makes the registration attach this instance to it; the
        // previous notifier is restored at the end of the method.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        // cache and firstPageCache both come from CacheManager.getInstance with the same context.
        cache = CacheManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        userView = ((UserItemView) hasViews.findViewById(R.id.userItemView));
        acceptButton = ((Button) hasViews.findViewById(R.id.btnAccept));
        timeView = ((TextView) hasViews.findViewById(R.id.textViewTime));
        checkBox = ((CheckBox) hasViews.findViewById(R.id.btnCheck));
        acceptedView = ((TextView) hasViews.findViewById(R.id.textViewAccepted));
        // The listener is attached only when the layout has the button; the other views are stored
        // as found, even when null.
        if (acceptButton!= null) {
            acceptButton.setOnClickListener(new MessageItemClickListener(this));
        }
    }

}
