/*
 * Binds UserImpressionItem to view_item_user_evaluation. The constructor fills the inherited
 * service fields, and onFinishInflate inflates the layout once. The AndroidAnnotations notifier
 * then calls onViewChanged to look up the tag container and round image before calling reset.
 * create builds an instance in code and calls onFinishInflate itself.
 */
package com.velnerex.view.itemView;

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
import com.velnerex.view.common.RoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserImpressionItem_
        extends UserImpressionItem
        implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflation but still reach super.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public UserImpressionItem_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    public static UserImpressionItem create(Context context, AttributeSet attrs)
    {
        UserImpressionItem_ instance = new UserImpressionItem_(context, attrs);
        // Without this call tagContainer and roundImage would stay null, and both setTags and
        // setAvatarUrl dereference them.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.view_item_user_evaluation, this);
            // findViewById is the finder, so onViewChanged searches the children inflated just
            // above.
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initComponents()
    {
        // registerOnViewChangedListener adds to the current notifier, so this view's own notifier
        // is current for the call and the caller's is restored at the end.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        this.tagContainer = ((LinearLayout)finder.findViewById(R.id.layoutContainer));
        this.roundImage = ((RoundImageView)finder.findViewById(R.id.roundimg));
        reset();
    }
}
