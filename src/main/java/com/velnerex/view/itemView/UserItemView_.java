/*
 * Subclass of the user row that wires its collaborators and views in two stages. The constructor's
 * init injects the window manager and the shared managers. onFinishInflate then inflates
 * view_item_user into the row and, through the notifier, triggers onViewChanged. That call binds
 * the name, avatar and second-line views and attaches the avatar click listener.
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
import com.velnerex.view.common.RoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserItemView_
        extends UserItemView
        implements OnViewChangedListener
{
    /**
     * Guards against inflating the layout a second time if onFinishInflate runs again.
     */
    private boolean injected;
    private final OnViewChangedNotifier notifier;

    public UserItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.injected = false;
        this.notifier = new OnViewChangedNotifier();
        init();
    }

    @Override
    public void onFinishInflate()
    {
        if (!this.injected)
        {
            this.injected = true;
            inflate(getContext(), R.layout.view_item_user, this);
            this.notifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init()
    {
        // Puts this row's notifier in place while it registers itself, then restores the previous
        // notifier at the end, so other views being built keep their own notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
        this.configManager = DataManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        // Views missing from the layout come back null. Only the avatar is null-checked before the
        // listener is attached.
        this.nameView = ((TextView)hasViews.findViewById(R.id.textViewName));
        this.avatar = ((RoundImageView)hasViews.findViewById(R.id.roundIcon));
        this.companyView = ((TextView)hasViews.findViewById(R.id.textViewSecondLine));
        if (this.avatar != null) {
            this.avatar.setOnClickListener(new UserItemClickListener(this));
        }
    }
}
