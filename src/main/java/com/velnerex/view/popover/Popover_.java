/*
 * Fills the service fields that Popover inherits when the view is built, and on the first
 * onFinishInflate fires its notifier. Unlike MoodsPopoverView_, it inflates no layout and
 * registers nothing with that notifier, so the notify step has no listener of this class to call.
 */
package com.velnerex.view.popover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;

import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class Popover_
        extends Popover {

    /**
     * Stays true after the first onFinishInflate, so the notify step runs only once.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public Popover_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Nothing in this class registers with this private notifier, so there are no fields
            // here for this call to bind.
            viewChangedNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        // The swap is kept although nothing registers in between, so the current notifier is the
        // same before and after the constructor.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        restManager = RequestDispatcher.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
}
