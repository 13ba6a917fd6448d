/*
 * Binds ImageMenuPop to the pop_img_menu layout and its services using the AndroidAnnotations
 * OnViewChangedNotifier. The constructor fills the inherited service fields and registers this
 * view with its own notifier. onFinishInflate inflates the layout once and fires that notifier,
 * which calls onViewChanged. onViewChanged stores the button and layout fields and gives each
 * found button its own click listener holding this popup. create() runs both steps so that a popup
 * built in code comes back with its buttons bound.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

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

public final class ImageMenuPop_ extends ImageMenuPop implements OnViewChangedListener {
    private boolean inflated = false; // Wether the view has been inflated

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ImageMenuPop_(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initServices();
    }

    /**
     * Calling onFinishInflate directly does the inflation and view binding that XML inflation
     * would otherwise trigger.
     */
    public static ImageMenuPop create(final Context context, final AttributeSet attributeSet) {
        final ImageMenuPop_ view = new ImageMenuPop_(context, attributeSet);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // Guards against inflating twice when both create() and the framework call
        // onFinishInflate; super runs either way.
        if (!this.inflated) {
            this.inflated = true;
            inflate(getContext(), R.layout.pop_img_menu, this);
            this.viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        // The current notifier is swapped for this view's own, so the registration attaches here.
        // The previous notifier is put back at the end so views built afterwards are not bound to
        // this one.
        final OnViewChangedNotifier viewNotifierCache = OnViewChangedNotifier.replaceNotifier(this.viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE));
        this.faceDrawables = DefaultFaceDrawables.getInstance(this.getContext());
        this.restManager = RequestDispatcher.getInstance(this.getContext());
        this.firstPageCache = CacheManager.getInstance(this.getContext());
        this.configManager = DataManager.getInstance(this.getContext());
        this.userManager = UserSessionManager.getInstance(this.getContext());
        this.actionSender = HandlerUserActionSender.getInstance(this.getContext());
        OnViewChangedNotifier.replaceNotifier(viewNotifierCache);
    }

    @Override
    public void onViewChanged(final HasViews view) {
        this.btnChangeAlbum = (Button) view.findViewById(R.id.btnChangeAlbum);
        this.btnDelete = (Button) view.findViewById(R.id.btnDelete);
        // pop_layout is stored but gets no listener.
        this.pop_layout = (LinearLayout) view.findViewById(R.id.pop_layout);
        this.btnDown = (Button) view.findViewById(R.id.btnDown);
        this.btnChangeCamera = (Button) view.findViewById(R.id.btnChangeCamera);
        this.btnCancle = (Button) view.findViewById(R.id.btnCancle);

        // Each listener is attached only if the id exists in the layout; otherwise the field stays
        // null and the button has no handler.
        if (this.btnChangeCamera != null) this.btnChangeCamera.setOnClickListener(new ImageMenuPopFirstClickListener(this));
        if (this.btnCancle != null) this.btnCancle.setOnClickListener(new ImageMenuPopSecondClickListener(this));
        if (this.btnDelete != null) this.btnDelete.setOnClickListener(new ImageMenuPopThirdClickListener(this));
        if (this.btnChangeAlbum != null) this.btnChangeAlbum.setOnClickListener(new ImageMenuPopFourthClickListener(this));
        if (this.btnDown != null) this.btnDown.setOnClickListener(new ImageMenuPopFifthClickListener(this));
    }
}
