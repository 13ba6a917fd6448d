/*
 * Binds UserImpressionItemCheck to view_item_tagcheck. The constructor fills the inherited service
 * fields, and onFinishInflate inflates the layout once. The AndroidAnnotations notifier then calls
 * onViewChanged to look up the checkbox and tag view and uncheck the box. create builds one in
 * code and calls onFinishInflate directly; UserImpressionItem uses it for each tag.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.CheckBox;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.TagItem;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserImpressionItemCheck_
        extends UserImpressionItemCheck
        implements OnViewChangedListener
{

    /**
     * Keeps the layout from being inflated twice if onFinishInflate runs again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public UserImpressionItemCheck_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    public static UserImpressionItemCheck create(Context context, AttributeSet attrs)
    {
        UserImpressionItemCheck_ instance = new UserImpressionItemCheck_(context, attrs);
        // Inflates and binds the children at once, so setItem and setListener can be called on the
        // returned view right away.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.view_item_tagcheck, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initComponents()
    {
        // The listener registers on whatever notifier is current, so this view's notifier is
        // installed for the call and the previous one is restored last.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        this.checkBox = ((CheckBox)finder.findViewById(R.id.checkbox));
        this.tagView = ((TagItem)finder.findViewById(R.id.tagitem));
        // Runs before setItem attaches this view as the change listener, so clearing the box here
        // notifies no one.
        resetCheck();
    }

}
