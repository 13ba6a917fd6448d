/*
 * Binds HandledPopupView to its layout. The constructor fills the inherited services and registers
 * this view with a private OnViewChangedNotifier. There is no create method, so binding happens
 * only when something calls onFinishInflate, as the framework does when it inflates this view from
 * XML. onViewChanged binds the message text, attaches listeners to the two buttons if they exist,
 * and then writes the default message.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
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

public final class HandledPopupView_
        extends HandledPopupView
        implements OnViewChangedListener {

    /**
     * Makes sure the layout is inflated and bound only once.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public HandledPopupView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Registration must happen before onFinishInflate notifies, or onViewChanged would never
        // run.
        initInjections();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Inflates the layout into this view, which acts as the parent.
            inflate(getContext(), R.layout.view_popup_handled, this);
            viewInjector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjections() {
        // Swaps in viewInjector for the registration and restores the previous notifier
        // afterwards.
        OnViewChangedNotifier previousInjectionContext = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        windowManager = ((WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE)));
        actionSender = HandlerUserActionSender.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());

        OnViewChangedNotifier.replaceNotifier(previousInjectionContext);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // If the layout lacks this id, the field stays null and initDefaults will throw.
        messageText = (TextView) provider.findViewById(R.id.textView);

        {
            View viewById = provider.findViewById(R.id.btnShowMore);
            // Missing buttons are skipped without error.
            if (viewById != null) {
                viewById.setOnClickListener(new HandledPopupFirstClickListener(this));
            }
        }

        {
            View viewById = provider.findViewById(R.id.btnCancel);
            if (viewById != null) {
                viewById.setOnClickListener(new HandledPopupSecondClickListener(this));
            }
        }

        // Must come after messageText is bound, because it writes the message into that view.
        initDefaults();
    }
}
