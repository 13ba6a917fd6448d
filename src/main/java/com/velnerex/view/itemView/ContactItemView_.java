package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.UnreadIcon;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates view_item_contact and binds the section letter, the check mark, the user row and the
 * unread count; the two check drawables are loaded with the services.
 */
public final class ContactItemView_
        extends ContactItemView
        implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ContactItemView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    /**
     * For views built in code: no inflater calls onFinishInflate, so it is called here once.
     */
    public static ContactItemView create(Context context, AttributeSet attrs)
    {
        ContactItemView_ instance = new ContactItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        // Guarded so the layout is inflated once per instance.
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.view_item_contact, this);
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
        this.normalIcon = getResources().getDrawable(R.drawable.contact_check_normal);
        this.selectedIcon = getResources().getDrawable(R.drawable.contact_check_selected);
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        letterText = ((TextView) finder.findViewById(R.id.textViewLetter));
        checkIcon = ((ImageView) finder.findViewById(R.id.imageViewCheck));
        container = ((LinearLayout) finder.findViewById(R.id.container));
        userItem = ((UserItemView) finder.findViewById(R.id.userItemView));
        unreadIcon = ((UnreadIcon) finder.findViewById(R.id.unreadIcon));
    }
}
