/*
 * Binds AskPopupView to R.layout.view_popup_ask and fills its service fields. The constructor
 * registers this view with a private notifier. The first onFinishInflate inflates the layout and
 * triggers onViewChanged, which finds the message view, attaches listeners to the show-more and
 * cancel buttons, and writes the default pending count. setPendingCount only works after this
 * step, because messageView is null until then.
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

public final class AskPopupView_
        extends AskPopupView
        implements OnViewChangedListener {

    /**
     * Ensures the layout is inflated and bound only once, even if onFinishInflate is called again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public AskPopupView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_popup_ask, this);
            viewChangedNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        // Registers this view with its own notifier while that notifier is current, and puts the
        // earlier notifier back at the end.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        firstPageCache = CacheManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // This layout uses the id textView. showDefault below needs this lookup to find a view.
        this.messageView = ((TextView) finder.findViewById(R.id.textView));
        View showMoreView = finder.findViewById(R.id.btnShowMore);
        if (showMoreView != null) {
            // The first listener class goes on show-more and the second on cancel; the numbering
            // follows the binding order here, not the button meaning.
            showMoreView.setOnClickListener(new AskPopupFirstClickListener(this));
        }
        View cancelView = finder.findViewById(R.id.btnCancel);
        // A missing button is skipped, so that action simply has no handler.
        if (cancelView != null) {
            cancelView.setOnClickListener(new AskPopupSecondClickListener(this));
        }
        // Comes last because it writes into messageView, which must already be bound.
        showDefault();
    }
}
