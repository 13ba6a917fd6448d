/*
 * Binds PopAsk to R.layout.view_pop_ask and fills its service fields. The constructor registers
 * this view with a private notifier. The first onFinishInflate inflates the layout and triggers
 * onViewChanged, which binds the message view and both buttons, hooks CancelClickListener and
 * SureClickListener to them, and sets the default message. Those listeners take PopAsk_ rather
 * than PopAsk, so they can only be attached to this subclass.
 */
package com.velnerex.view.popover;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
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

public final class PopAsk_
        extends PopAsk
        implements OnViewChangedListener {

    /**
     * Limits the inflate-and-bind step to one run even if onFinishInflate is called again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public PopAsk_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_pop_ask, this);
            viewChangedNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        // This view's notifier is current only while registering. The earlier notifier is restored
        // at the end so that a view built after this one does not register with the wrong
        // notifier.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        firstPageCache = CacheManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        this.cancelButton = ((Button) finder.findViewById(R.id.btnCancle));
        this.messageView = ((TextView) finder.findViewById(R.id.textview));
        this.sureButton = ((Button) finder.findViewById(R.id.btnSure));
        // A button absent from the layout is skipped instead of failing, so tapping where it would
        // be does nothing.
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new CancelClickListener(this));
        }
        if (sureButton != null) {
            sureButton.setOnClickListener(new SureClickListener(this));
        }
        // Runs only after messageView is bound, because setMessage writes straight to it. A later
        // setMessage call replaces this default text.
        setDefaultMessage();
    }
}
