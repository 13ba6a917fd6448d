package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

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

/**
 * Inflates view_item_contact_to_operation and opens the contacts to add on a tap.
 */
public final class ContactToOperationItemView_
        extends ContactToOperationItemView
        implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ContactToOperationItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    @Override
    public void onFinishInflate()
    {
        // Guarded so the layout is inflated once per instance.
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.view_item_contact_to_operation, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initComponents()
    {
        // Registers this view with its own notifier while the services are set, then restores
        // the notifier that was current before.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        View root = finder.findViewById(R.id.root);
        if (root != null)
        {
            root.setOnClickListener(new ContactToOperationRefreshListener(this));
        }
    }
}
