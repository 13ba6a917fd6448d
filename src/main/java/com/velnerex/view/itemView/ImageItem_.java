/*
 * Builds an ImageItem from R.layout.image_item. The constructor fills the inherited manager fields
 * and the placeholder drawable, then registers this view with its own OnViewChangedNotifier.
 * onFinishInflate then inflates the layout and has that notifier call onViewChanged, which binds
 * imageView and runs onBindViews.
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

public final class ImageItem_
        extends ImageItem
        implements OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier helper = new OnViewChangedNotifier();

    public ImageItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A view made with new gets no framework onFinishInflate call, so this calls it to inflate and
     * bind before returning.
     */
    public static ImageItem create(Context context, AttributeSet attrs) {
        ImageItem_ view = new ImageItem_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits inflation to the first call, so a second onFinishInflate never adds the
        // layout twice; super.onFinishInflate still runs every time.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.image_item, this);
            helper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Making helper current before registering sends the registration to this view's notifier;
        // restoring previousContext at the end puts back whichever notifier was current before.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(helper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        placeholderDrawable = getContext().getResources().getDrawable(R.drawable.image_default_gray);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        restManager = RequestDispatcher.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        imageView = ((ImageView) finder.findViewById(R.id.imageview));
        onBindViews();
    }
}
