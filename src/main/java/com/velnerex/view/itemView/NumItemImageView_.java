/*
 * Subclass of NumItemImageView that inflates its small layout once and stores the image view and
 * the second view. The constructor fills the inherited service fields and registers this instance
 * with a private notifier. onFinishInflate, from the inflater or from build, inflates and triggers
 * onViewChanged. onViewChanged stores the two views and then calls the parent's onViewsFound hook.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;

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

public final class NumItemImageView_
    extends NumItemImageView
    implements OnViewChangedListener
{

    /**
     * Keeps repeated onFinishInflate calls from inflating the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public NumItemImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    /**
     * For creation in code: calls onFinishInflate so both fields are set before the instance is
     * returned.
     */
    public static NumItemImageView build(Context context, AttributeSet attrs) {
        NumItemImageView_ instance = new NumItemImageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Attaches the layout's children to this view before the lookup runs.
            inflate(getContext(), R.layout.num_imageview, this);
            viewHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        // Makes this view's notifier current for the registration, then restores the previous one.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageView = ((ImageView) hasViews.findViewById(R.id.imageview));
        // Kept as a plain View, so any view type under that id fits.
        proView = hasViews.findViewById(R.id.viewpro);
        onViewsFound();
    }

}
