package com.velnerex.view.popup;

import android.content.Context;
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
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.RoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates popup_qd_over and binds the profile fields, the friend hint and the add-friend bar.
 */
public final class QdOverPopupView_
        extends QdOverPopupView
        implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public QdOverPopupView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    /**
     * For views built in code: no inflater calls onFinishInflate, so it is called here once.
     */
    public static QdOverPopupView create(Context context, AttributeSet attrs)
    {
        QdOverPopupView_ instance = new QdOverPopupView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Same as create.
     */
    public static QdOverPopupView build(Context context, AttributeSet attrs)
    {
        return create(context, attrs);
    }

    @Override
    public void onFinishInflate()
    {
        // Guarded so the layout is inflated once per instance.
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.popup_qd_over, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void initComponents()
    {
        // Registers this view with its own notifier while the services are set, then restores
        // the notifier that was current before.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews finder)
    {
        avatar = ((RoundImageView) finder.findViewById(R.id.roundImageViewHead));
        sexIcon = ((ImageView) finder.findViewById(R.id.imageViewSex));
        nameText = ((TextView) finder.findViewById(R.id.textViewName));
        companyText = ((TextView) finder.findViewById(R.id.textViewCompany));
        positionText = ((TextView) finder.findViewById(R.id.textViewPosition));
        workYearText = ((TextView) finder.findViewById(R.id.textViewWorkYear));
        educationText = ((TextView) finder.findViewById(R.id.textViewEducation));
        workCityText = ((TextView) finder.findViewById(R.id.textViewWorkCity));
        hintLayout = finder.findViewById(R.id.layoutHint);
        actionLayout = finder.findViewById(R.id.layoutAction);
        bottomBar = ((BottomBarWith1Button) finder.findViewById(R.id.bottomBar));
        friendStatusText = ((TextView) finder.findViewById(R.id.textViewFriendStatus));
        selfEvaluateText = ((TextView) finder.findViewById(R.id.textViewSelfEvaluate));
        onInit();
    }
}
