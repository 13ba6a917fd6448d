package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;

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

/**
 * Inflates popup_share and wires each platform button to its share action.
 */
public final class SharePopupView_
        extends SharePopupView
        implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SharePopupView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    /**
     * For views built in code: no inflater calls onFinishInflate, so it is called here once.
     */
    public static SharePopupView create(Context context, AttributeSet attrs)
    {
        SharePopupView_ instance = new SharePopupView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate()
    {
        // Guarded so the layout is inflated once per instance.
        if (!inflated)
        {
            inflated = true;
            inflate(getContext(), R.layout.popup_share, this);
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
        // The buttons are kept as locals because only their click listeners are needed.
        View btnSms = finder.findViewById(R.id.btnSms);
        if (btnSms != null) btnSms.setOnClickListener(new SharePopupFirstClickListener(this));
        View btnQzone = finder.findViewById(R.id.btnQzone);
        if (btnQzone != null) btnQzone.setOnClickListener(new SharePopupSecondClickListener(this));
        View btnWeixinCircle = finder.findViewById(R.id.btnWeixinCircle);
        if (btnWeixinCircle != null) btnWeixinCircle.setOnClickListener(new SharePopupThirdClickListener(this));
        View btnQq = finder.findViewById(R.id.btnQq);
        if (btnQq != null) btnQq.setOnClickListener(new SharePopupFourthClickListener(this));
        View btnWeixin = finder.findViewById(R.id.btnWeixin);
        if (btnWeixin != null) btnWeixin.setOnClickListener(new SharePopupFifthClickListener(this));
        View btnForward = finder.findViewById(R.id.btnForward);
        if (btnForward != null) btnForward.setOnClickListener(new SharePopupSixthClickListener(this));
        View btnSina = finder.findViewById(R.id.btnSina);
        if (btnSina != null) btnSina.setOnClickListener(new SharePopupSeventhClickListener(this));
        View btnCancel = finder.findViewById(R.id.btnCancel);
        if (btnCancel != null) btnCancel.setOnClickListener(new SharePopupEighthClickListener(this));
    }
}
