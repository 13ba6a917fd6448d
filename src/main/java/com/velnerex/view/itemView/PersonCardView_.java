/*
 * Builds a PersonCardView that inflates the person card layout into itself and binds the card's
 * child views through the AndroidAnnotations notifier. Construction first runs the parent
 * constructor, which reads the expandable attribute, and then init, which fills the inherited
 * helper fields and registers this view with its private notifier. The first onFinishInflate
 * inflates the layout and fires the notifier. onViewChanged then assigns every child view and
 * calls refresh, so the photo visibility is applied as soon as the views exist.
 */
package com.velnerex.view.itemView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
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
import com.velnerex.view.common.ImageGroupView;
import com.velnerex.view.common.RoundIcon;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

@SuppressLint("Recycle")
public final class PersonCardView_
    extends PersonCardView
    implements OnViewChangedListener
{

    /**
     * Keeps inflation to a single time, so repeated onFinishInflate calls never add the card
     * layout twice.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public PersonCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_card_person, this);
            viewHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // Swaps in viewHelper only for the registration, then restores the previous notifier at
        // the end of init.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        actionSender = HandlerUserActionSender.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews container) {
        photos = ((ImageGroupView) container.findViewById(R.id.imageGroupView));
        nameView = ((TextView) container.findViewById(R.id.name));
        // The this prefix picks the field, because this method's parameter is also named
        // container.
        this.container = ((ViewGroup) container.findViewById(R.id.container));
        companyView = ((TextView) container.findViewById(R.id.company));
        headIcon = ((RoundIcon) container.findViewById(R.id.roundIcon));
        workCityView = ((TextView) container.findViewById(R.id.workcity));
        photoView = ((ImageView) container.findViewById(R.id.imageView));
        positionView = ((TextView) container.findViewById(R.id.position));
        // refresh runs last because it reads photos and, when a person is set, the text views and
        // icon assigned above.
        refresh();
    }

}
