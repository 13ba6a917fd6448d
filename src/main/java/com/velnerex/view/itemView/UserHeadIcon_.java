/*
 * Binds UserHeadIcon to user_head_icon. The constructor loads the default head drawable and the
 * inherited services, and onFinishInflate inflates the layout once. The AndroidAnnotations
 * notifier then calls onViewChanged, which looks up the head image and attaches a click listener
 * to the root view. create builds an instance in code and calls onFinishInflate itself, because no
 * layout inflater will.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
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

public final class UserHeadIcon_
        extends UserHeadIcon
        implements OnViewChangedListener
{

    /**
     * Makes inflation run once, so a repeated onFinishInflate, whether direct from create or from
     * an inflater, does not add the layout twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public UserHeadIcon_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    public static UserHeadIcon create(Context context, AttributeSet attrs)
    {
        UserHeadIcon_ instance = new UserHeadIcon_(context, attrs);
        // Without this call the children would never be inflated and headImage would stay null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.user_head_icon, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initComponents()
    {
        // This view's notifier is current only while registering, so the listener joins it; the
        // earlier notifier is restored at the end.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.defaultHeadDrawable = getContext().getResources().getDrawable(R.drawable.head_default);
        this.windowManager = ((WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE));
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        this.headImage = ((ImageView)finder.findViewById(R.id.headicon));
        View root = finder.findViewById(R.id.root);
        // The click listener is set only when the layout has a root id; headImage is assigned
        // either way.
        if (root != null)
        {
            View.OnClickListener clickListener = new UserHeadIconClickListener(this);
            root.setOnClickListener(clickListener);
        }
    }

}
