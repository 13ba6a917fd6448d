/*
 * Binds CheckVersionPop to R.layout.popup_checkversion and fills its service fields. create builds
 * the view in code and calls onFinishInflate directly. That inflates the layout once and, through
 * the notifier registered in the constructor, runs onViewChanged, which finds the two text views
 * and attaches listeners to the cancel, get-new and ignore buttons. The text views are null until
 * this has run, so setVersion must follow create or normal inflation.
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

public final class CheckVersionPop_
        extends CheckVersionPop
        implements OnViewChangedListener {

    /**
     * Set on the first onFinishInflate so a second call does not inflate the layout again.
     */
    private boolean inflated = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static CheckVersionPop create(Context context, AttributeSet attrs) {
        CheckVersionPop_ view = new CheckVersionPop_(context, attrs);
        // A view made with new is not inflated by a LayoutInflater, so onFinishInflate is called
        // here by hand; without it the text fields stay null.
        view.onFinishInflate();
        return view;
    }

    public CheckVersionPop_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initServices();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.popup_checkversion, this);
            viewChangedNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initServices() {
        // Makes this view's notifier current while registering, then restores the earlier notifier
        // at the end.
        final OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        actionSender = HandlerUserActionSender.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(final HasViews finder) {
        // The description goes into the view with id textview, and the version line goes into
        // title.
        this.descriptionView = ((TextView) finder.findViewById(R.id.textview));
        this.versionView = ((TextView) finder.findViewById(R.id.title));
        View cancelView = finder.findViewById(R.id.btnCancel);
        // Each button lookup may return null; a missing button is left without a listener instead
        // of causing a failure.
        if (cancelView != null) {
            // Listener classes are numbered in binding order: the first goes on cancel, the second
            // on get-new, the third on ignore.
            cancelView.setOnClickListener(new CheckVersionPopFirstClickListener(this));
        }
        View getNewView = finder.findViewById(R.id.btnGetNew);
        if (getNewView != null) {
            getNewView.setOnClickListener(new CheckVersionPopSecondClickListener(this));
        }
        View ignoreView = finder.findViewById(R.id.btnIgnore);
        if (ignoreView != null) {
            ignoreView.setOnClickListener(new CheckVersionPopThirdClickListener(this));
        }
    }
}
