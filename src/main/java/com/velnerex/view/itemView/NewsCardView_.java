/*
 * Subclass of NewsCardView that inflates the news-card layout once and binds its five child views.
 * The constructor fills the inherited service fields plus manager, and registers this instance
 * with a private notifier. The first onFinishInflate inflates and triggers onViewChanged.
 * onViewChanged stores the views and then calls refresh, which binds any article already stored.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.velnerex.view.common.RoundImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NewsCardView_
    extends NewsCardView
    implements OnViewChangedListener
{

    /**
     * Makes a second onFinishInflate skip inflation but still call super.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();

    public NewsCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Children go into this view; notifyViewChanged then hands over findViewById so the
            // lookups in onViewChanged succeed.
            inflate(getContext(), R.layout.view_card_news, this);
            viewHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        // Installs this view's notifier so the registration attaches here, then the previous
        // notifier is restored at the end.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        // manager gets DataManager.getInstance with the same context as configManager.
        this.manager = DataManager.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imageGroup = ((ImageGroupView) hasViews.findViewById(R.id.imageGroupView));
        icon = ((RoundIcon) hasViews.findViewById(R.id.roundIcon));
        imageView = ((RoundImageView) hasViews.findViewById(R.id.imageView));
        textView = ((TextView) hasViews.findViewById(R.id.textView));
        container = ((ViewGroup) hasViews.findViewById(R.id.container));
        // On first inflation no article is stored yet, so refresh does nothing; later rebinding
        // goes through setArticle or refresh.
        refresh();
    }

}
