/*
 * Binds IMTextPopupView to its layout. The constructor fills the inherited services and registers
 * this view with a private OnViewChangedNotifier. onFinishInflate inflates the layout once and
 * notifies. onViewChanged then binds the three bars and four action texts, attaches listeners to
 * the action texts that exist, and calls onBindingComplete. create returns an inflated instance
 * for views built in code.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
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

public final class IMTextPopupView_
        extends IMTextPopupView
        implements OnViewChangedListener {

    /**
     * Set on the first inflation so that later calls do not inflate or bind again.
     */
    private boolean initialized = false;
    /**
     * A notifier private to this instance, so only this view is bound when it fires.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public IMTextPopupView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Registers for binding before inflation, so the first onFinishInflate reaches
        // onViewChanged.
        initInjections();
    }

    public static IMTextPopupView create(Context context, AttributeSet attributeSet) {
        IMTextPopupView_ instance = new IMTextPopupView_(context, attributeSet);
        // Triggers inflation and binding, which the framework does not do for a view built in
        // code.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Only the first call inflates; each call still reaches the inherited onFinishInflate.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.im_text_popup, this);

            viewInjector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjections() {
        OnViewChangedNotifier previousInjectionContext = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        windowManager = ((WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE)));
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());

        OnViewChangedNotifier.replaceNotifier(previousInjectionContext);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Each field stays null if its id is absent, and setMenuType would then throw on showView
        // or on bar2.setBackground.
        deleteText = (TextView) provider.findViewById(R.id.delete);

        bar2 = provider.findViewById(R.id.bar2);

        copyText = (TextView) provider.findViewById(R.id.copy);

        downloadText = (TextView) provider.findViewById(R.id.downPic);

        forwardText = (TextView) provider.findViewById(R.id.forward);

        bar3 = provider.findViewById(R.id.bar3);

        bar1 = provider.findViewById(R.id.bar1);

        {
            // Each action text gets its listener only if it was found in the layout.
            if (copyText != null) {
                copyText.setOnClickListener(new IMTextPopupFirstClickListener(this));
            }
        }

        {
            if (deleteText != null) {
                deleteText.setOnClickListener(new IMTextPopupSecondClickListener(this));
            }
        }

        {
            if (downloadText != null) {
                downloadText.setOnClickListener(new IMTextPopupThirdClickListener(this));
            }
        }

        {
            if (forwardText != null) {
                forwardText.setOnClickListener(new IMTextPopupFourthClickListener(this));
            }
        }

        // Runs after all views are bound and all listeners attached.
        onBindingComplete();
    }
}
