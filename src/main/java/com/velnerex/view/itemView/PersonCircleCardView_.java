/*
 * Builds a PersonCircleCardView that inflates its card layout into itself and binds the child
 * views through the AndroidAnnotations notifier. The constructor's init fills the inherited helper
 * fields and registers this view with a private notifier. The first onFinishInflate inflates the
 * layout and fires the notifier, so onViewChanged assigns the name, position, experience,
 * location, from-row, head icon, badge and container views and then calls refresh. The static
 * create method builds the view in code and triggers inflation itself.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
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
import com.velnerex.view.common.RoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PersonCircleCardView_
    extends PersonCircleCardView
    implements OnViewChangedListener
{

    /**
     * Keeps inflation to a single time, even when onFinishInflate is reached both from create and
     * again later.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public PersonCircleCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * A view built in code gets no onFinishInflate call from a LayoutInflater, so create makes
     * that call directly; the returned card has its views bound and is ready for setEvent, setUser
     * or setCheckUser.
     */
    public static PersonCircleCardView create(Context context, AttributeSet attrs) {
        final PersonCircleCardView_ instance = new PersonCircleCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_person_circle_card, this);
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
        configManager = DataManager.getInstance(getContext());
        restManager = RequestDispatcher.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews container) {
        experienceView = ((TextView) container.findViewById(R.id.tv_person_experience));
        headIcon = ((RoundImageView) container.findViewById(R.id.roundimg_person));
        positionView = ((TextView) container.findViewById(R.id.tv_person_career));
        // The this prefix picks the field, because this method's parameter is also named
        // container.
        this.container = ((LinearLayout) container.findViewById(R.id.container));
        fromView = ((TextView) container.findViewById(R.id.tv_person_from));
        fromLayout = ((LinearLayout) container.findViewById(R.id.layout_person_from));
        nameView = ((TextView) container.findViewById(R.id.tv_person_name));
        // The badge is cast to the base PersonBadgeView type; setEvent later calls its reset and
        // setPerson.
        badge = ((PersonBadgeView) container.findViewById(R.id.personBadgeView));
        locationView = ((TextView) container.findViewById(R.id.tv_person_location));
        refresh();
    }

}
