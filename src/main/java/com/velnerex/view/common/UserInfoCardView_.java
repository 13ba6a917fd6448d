/*
 * Subclass that wires UserInfoCardView through the androidannotations helper API. The constructor
 * injects singleton services into inherited fields while this instance's notifier is temporarily
 * installed, registering the view for change callbacks. The first onFinishInflate inflates
 * view_user_info_card into the view and has the notifier call onViewChanged, which looks up the
 * child views by id and attaches click listeners to the head, tip and edit images.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RelationStateHolder;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.itemView.PersonBadgeView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class UserInfoCardView_ extends UserInfoCardView
    implements OnViewChangedListener
{

    /**
     * Guards against inflating the layout a second time if onFinishInflate is called again.
     */
    private boolean viewInflated = false;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();

    public UserInfoCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    @Override
    public void onFinishInflate() {
        if (!viewInflated) {
            viewInflated = true;
            inflate(getContext(), R.layout.view_user_info_card, this);
            annotationHelper.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        // Installs this instance's notifier so the registration below attaches to it, then
        // restores the previous notifier afterwards so other views keep their own.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        super.userManager = UserSessionManager.getInstance(getContext());
        super.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        super.restManager = RequestDispatcher.getInstance(getContext());
        super.firstPageCache = CacheManager.getInstance(getContext());
        super.actionSender = HandlerUserActionSender.getInstance(getContext());
        super.configManager = DataManager.getInstance(getContext());
        // The inherited listener field receives the RelationStateHolder singleton, which
        // loadHeadImage dereferences when it decides between self and other mode.
        super.listener = RelationStateHolder.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        badgeView = (PersonBadgeView) viewFinder.findViewById(R.id.personBadgeView);
        headImage = (RoundImageView) viewFinder.findViewById(R.id.roundImg);
        genderImage = (ImageView) viewFinder.findViewById(R.id.imgGender);
        percentText = (TextView) viewFinder.findViewById(R.id.tvYopullKP);
        tipImage = (ImageView) viewFinder.findViewById(R.id.imgTip);
        noteText = (TextView) viewFinder.findViewById(R.id.etPnote);
        editImage = (ImageView) viewFinder.findViewById(R.id.img_edit);
        nameText = (TextView) viewFinder.findViewById(R.id.tvName);
        // Each lookup may return null when the layout lacks that id, so click listeners are
        // attached only to views that were found.
        if (headImage != null) {
            headImage.setOnClickListener(new UserInfoCardFirstClickListener(this));
        }
        if (tipImage != null) {
            tipImage.setOnClickListener(new UserInfoCardSecondClickListener(this));
        }
        if (editImage != null) {
            editImage.setOnClickListener(new UserInfoCardThirdClickListener(this));
        }
    }
}
