/*
 * Builds the detail-menu popup on top of CircleDetailMenuPop. The constructor fills the inherited
 * service fields and registers this view with its own OnViewChangedNotifier. onFinishInflate then
 * inflates the layout once and fires that notifier, which runs onViewChanged. onViewChanged looks
 * up six buttons by id, attaches a click listener to each one it finds, and calls refresh. The
 * refresh override defers the inherited refresh by 30 ms on the main thread, reaching it through
 * callSuperRefresh from a posted runnable.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;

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

public final class CircleDetailMenuPop_
        extends CircleDetailMenuPop
        implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so that later calls neither inflate the layout again nor
     * rebind the views.
     */
    private boolean initialized = false;
    /**
     * Holds only this view as a listener, so notifying it binds this instance's fields and no
     * other view's.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so the deferred refresh runs on the UI thread whatever thread
     * calls refresh.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    // Lets the delayed runnable run the inherited refresh instead of this override.
    static void callSuperRefresh(CircleDetailMenuPop_ instance) {
        // Static and package-visible because superRefresh is private and cannot be called from
        // another class in the package.
        instance.superRefresh();
    }

    public CircleDetailMenuPop_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Runs before any inflation, so the services are set and the listener is registered before
        // onFinishInflate notifies and onViewChanged calls refresh.
        setupListeners();
    }

    public static CircleDetailMenuPop create(Context context, AttributeSet attributeSet) {
        CircleDetailMenuPop_ instance = new CircleDetailMenuPop_(context, attributeSet);
        // A view built in code never gets onFinishInflate from an inflater, so it is called here;
        // without it the layout is never inflated and every button stays null.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // A second call, for example from create and then from the framework, skips inflating,
        // which would otherwise add a second copy of the layout.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.popup_circledetail_menu, this);
            viewInjector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void setupListeners() {
        // replaceNotifier swaps the static current notifier so that registerOnViewChangedListener
        // attaches this view to viewInjector. The previous notifier is put back at the end so that
        // other views being built keep their own.
        OnViewChangedNotifier previousInjectionContext = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        windowManager = ((WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE)));
        restManager = RequestDispatcher.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());

        OnViewChangedNotifier.replaceNotifier(previousInjectionContext);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Each lookup returns null when the layout lacks that id, and the null checks below leave
        // such a button without a listener.
        fourthButton = ((Button) provider.findViewById(R.id.btn_cancle));

        thirdButton = ((Button) provider.findViewById(R.id.btn_shield));

        secondButton = ((Button) provider.findViewById(R.id.btn_report));

        favoriteButton = ((Button) provider.findViewById(R.id.btn_collect));

        firstButton = ((Button) provider.findViewById(R.id.btn_copy));

        closeButton = ((Button) provider.findViewById(R.id.btn_delete));

        {
            if (fourthButton != null) {
                fourthButton.setOnClickListener(new CircleDetailMenuFirstClickListener(this));
            }
        }

        {
            if (favoriteButton != null) {
                favoriteButton.setOnClickListener(new CircleDetailMenuSecondClickListener(this));
            }
        }

        {
            if (secondButton != null) {
                secondButton.setOnClickListener(new CircleDetailMenuThirdClickListener(this));
            }
        }

        {
            if (closeButton != null) {
                closeButton.setOnClickListener(new CircleDetailMenuFourthClickListener(this));
            }
        }

        {
            if (firstButton != null) {
                firstButton.setOnClickListener(new CircleDetailMenuFifthClickListener(this));
            }
        }

        {
            if (thirdButton != null) {
                thirdButton.setOnClickListener(new CircleDetailMenuSixthClickListener(this));
            }
        }

        // Runs after every bind, and because of the override below the inherited refresh is
        // deferred rather than run at once.
        refresh();
    }

    @Override
    public void refresh() {
        // Each call posts its own runnable, so two calls within 30 ms run the inherited refresh
        // twice.
        handler.postDelayed(new CircleDetailMenuRunnable(this), 30L);
    }

    private void superRefresh() {
        super.refresh();
    }
}
