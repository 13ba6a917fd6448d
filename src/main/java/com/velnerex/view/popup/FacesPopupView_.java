/*
 * Binds FacesPopupView to its grid layout. The constructor fills the inherited services and
 * registers this view with a private OnViewChangedNotifier. onFinishInflate inflates the layout
 * once and notifies, and onViewChanged then binds gridView and calls setup. create returns an
 * inflated instance for views built in code.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.GridView;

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

public final class FacesPopupView_
        extends FacesPopupView
        implements OnViewChangedListener {

    /**
     * Keeps a repeated onFinishInflate from inflating the grid layout again.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

    public FacesPopupView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Calls this class's own private setupLayoutListener; the private method of the same name
        // in FacesPopupView is a separate method and is not overridden.
        setupLayoutListener();
    }

    public static FacesPopupView create(Context context, AttributeSet attributeSet) {
        FacesPopupView_ instance = new FacesPopupView_(context, attributeSet);
        // Calls onFinishInflate directly, because a view built in code does not receive it from an
        // inflater.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflation and the binding notify happen only on the first call.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.popup_faces, this);
            viewInjector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void setupLayoutListener() {
        // Makes viewInjector current during registration, then restores the previous notifier
        // afterwards.
        OnViewChangedNotifier previousInjectionContext = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        windowManager = ((WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE)));
        firstPageCache = CacheManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());

        OnViewChangedNotifier.replaceNotifier(previousInjectionContext);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Set before setup, because setup registers a listener on the grid and would throw if
        // gridView were null.
        gridView = (GridView) provider.findViewById(R.id.gridView);

        setup();
    }
}
