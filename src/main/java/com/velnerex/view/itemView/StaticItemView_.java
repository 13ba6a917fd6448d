/*
 * Binds StaticItemView to view_item_static. The constructor fills the inherited service fields,
 * and onFinishInflate inflates the layout once. The AndroidAnnotations notifier then calls
 * onViewChanged, which looks up the divider, container, title and content views and applies the
 * styled title.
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

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StaticItemView_
        extends StaticItemView
        implements OnViewChangedListener
{

    /**
     * Prevents a second inflation of view_item_static when onFinishInflate is called more than
     * once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public StaticItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    @Override
    public void onFinishInflate()
    {
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.view_item_static, this);
            // Passes findViewById as the finder, so the lookups in onViewChanged search the
            // children inflated just above.
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initComponents()
    {
        // registerOnViewChangedListener adds to the current notifier, so this view's notifier is
        // made current for the call and the caller's is put back afterwards.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        // All four fields must be set here before configureContent is used, since it reads
        // container and dividerLine without null checks.
        this.dividerLine = finder.findViewById(R.id.viewline);
        this.container = ((LinearLayout) finder.findViewById(R.id.container));
        this.titleView = ((TextView) finder.findViewById(R.id.textViewTitle));
        this.contentView = ((TextView) finder.findViewById(R.id.textViewContent));
        // Called after the lookups because setTitle does nothing while titleView is null.
        applyTitle();
    }
}
