package com.velnerex.view.popup;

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
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.RoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates popup_qd and binds the card, head icon, name and QR code views.
 */
public final class QdPopupView_
        extends QdPopupView
        implements OnViewChangedListener
{

    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public QdPopupView_(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initComponents();
    }

    /**
     * For views built in code: no inflater calls onFinishInflate, so it is called here once.
     */
    public static QdPopupView create(Context context, AttributeSet attrs)
    {
        QdPopupView_ instance = new QdPopupView_(context, attrs);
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
            inflate(getContext(), R.layout.popup_qd, this);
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
        card = finder.findViewById(R.id.layoutCard);
        avatar = ((RoundImageView) finder.findViewById(R.id.roundImageViewHead));
        nameText = ((TextView) finder.findViewById(R.id.textViewName));
        qdInfoImage = ((ImageView) finder.findViewById(R.id.imageViewQd));
        onInit();
    }
}
