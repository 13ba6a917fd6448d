/*
 * Binds CircleMainMenuPop to its layout. The constructor fills the inherited services and
 * registers this view with a private OnViewChangedNotifier. onFinishInflate inflates the layout
 * once and notifies, which makes onViewChanged bind the rows, labels and dividers, attach click
 * listeners to four text views, and finish with onBindingComplete. create returns an already
 * inflated instance for views built in code.
 */
package com.velnerex.view.popup;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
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

public final class CircleMainMenuPop_
        extends CircleMainMenuPop
        implements OnViewChangedListener {

    /**
     * Keeps a repeated onFinishInflate from inflating or binding a second time.
     */
    private boolean initialized = false;
    /**
     * A notifier private to this instance, so binding touches only this view.
     */
    private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();
    private Handler handler = new Handler(Looper.getMainLooper());

    public CircleMainMenuPop_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Registers the view before inflation so that the notify in onFinishInflate reaches
        // onViewChanged.
        initInjections();
    }

    public static CircleMainMenuPop create(Context context, AttributeSet attributeSet) {
        CircleMainMenuPop_ instance = new CircleMainMenuPop_(context, attributeSet);
        // Code-built views never receive onFinishInflate from an inflater, so create calls it
        // itself.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflates only on the first call; later calls go straight to the inherited
        // onFinishInflate.
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.popup_circlemain_menu, this);
            viewInjector.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initInjections() {
        // Makes viewInjector the current notifier so that the register call below targets it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        windowManager = ((WindowManager) (getContext().getSystemService(Context.WINDOW_SERVICE)));
        firstPageCache = CacheManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());

        // Restores the previous notifier so that registrations made by other views are not
        // redirected.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews provider) {
        // Any id missing from the layout leaves its field null, and a null field makes setRole
        // throw.
        castLayout = (LinearLayout) provider.findViewById(R.id.layout_cast);

        divider = provider.findViewById(R.id.view);
        castText = (TextView) provider.findViewById(R.id.tv_menu_cast);

        collectLayout = (LinearLayout) provider.findViewById(R.id.layout_collect);
        collectText = (TextView) provider.findViewById(R.id.tv_menu_collect);
        divider1 = provider.findViewById(R.id.view1);
        deleteText = (TextView) provider.findViewById(R.id.tv_menu_delete);
        deleteLayout = (LinearLayout) provider.findViewById(R.id.layout_delete);

        {
            // The listener goes on the label text view rather than on the row layout.
            if (castText != null) {
                castText.setOnClickListener(new CircleMainMenuFirstClickListener(this));
            }
        }

        {
            if (collectText != null) {
                collectText.setOnClickListener(new CircleMainMenuSecondClickListener(this));
            }
        }

        {
            // Looked up into a local because the base class keeps no field for the report view.
            View tvMenuReportView = provider.findViewById(R.id.tv_menu_report);
            if (tvMenuReportView != null) {
                tvMenuReportView.setOnClickListener(new CircleMainMenuThirdClickListener(this));
            }
        }

        {
            if (deleteText != null) {
                deleteText.setOnClickListener(new CircleMainMenuFourthClickListener(this));
            }
        }
        // Runs last, once every field is bound and every listener attached.
        onBindingComplete();
    }
}
