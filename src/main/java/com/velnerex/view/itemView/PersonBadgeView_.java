/*
 * Builds a PersonBadgeView that inflates the person badge layout into itself and binds its child
 * views through the AndroidAnnotations view-change notifier. The constructor's init step fills the
 * inherited helper fields and the two badge drawables, then registers this view as a listener on
 * its own notifier. The first onFinishInflate inflates the layout and fires that notifier, which
 * calls onViewChanged to look up the name, icon and count views, wire the root click and call
 * applySize. Later onFinishInflate calls skip inflation and only reach the superclass.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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

public final class PersonBadgeView_
    extends PersonBadgeView
    implements OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate so that repeat calls never add a second copy of the layout
     * or bind the views again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public PersonBadgeView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_icon_badge_person, this);
            viewHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Makes viewHelper the current notifier so the registration below attaches this view to
        // it; the last line of init restores the previous notifier so other views being built keep
        // theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        offDrawable = resources_.getDrawable(R.drawable.btn_gdman_off);
        onDrawable = resources_.getDrawable(R.drawable.btn_gdman_on);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        configManager = DataManager.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        presenter = RequestDispatcher.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews container) {
        // A lookup returns null for an id the layout lacks; only the root click wiring below
        // checks for that.
        nameView = ((TextView) container.findViewById(R.id.textView));
        badgeIcon = ((ImageView) container.findViewById(R.id.imageView));
        countView = ((TextView) container.findViewById(R.id.textViewNum));
        View view = container.findViewById(R.id.root);
        if (view != null) {
            view.setOnClickListener(new PersonBadgeClickListener(this));
        }
        // applySize is called only after the three child views have been assigned.
        applySize();
    }

}
