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
 * Inflates popup_resume and wires the job, education, award and cancel buttons.
 */
public final class ResumePopupView_
        extends ResumePopupView
        implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public ResumePopupView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    /**
     * For views built in code: no inflater calls onFinishInflate, so it is called here once.
     */
    public static ResumePopupView create(Context context, AttributeSet attrs)
    {
        ResumePopupView_ instance = new ResumePopupView_(context, attrs);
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
            inflate(getContext(), R.layout.popup_resume, this);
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
        View btnWork = finder.findViewById(R.id.btnWork);
        if (btnWork != null) btnWork.setOnClickListener(new ResumePopupFirstClickListener(this));
        View btnCancel = finder.findViewById(R.id.btnCancel);
        if (btnCancel != null) btnCancel.setOnClickListener(new ResumePopupSecondClickListener(this));
        View btnEducation = finder.findViewById(R.id.btnEducation);
        if (btnEducation != null) btnEducation.setOnClickListener(new ResumePopupThirdClickListener(this));
        View btnAward = finder.findViewById(R.id.btnAward);
        if (btnAward != null) btnAward.setOnClickListener(new ResumePopupFourthClickListener(this));
    }
}
