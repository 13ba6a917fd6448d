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
import com.velnerex.view.common.ImageGroupView;

import org.a.a.a.a_2;
import org.a.a.a.b_2;
import org.a.a.a.c_2;

/**
 * Subclass that inflates the circle card layout, fills services and binds views.
 */
public final class NewsCircleCardView_
    extends NewsCircleCardView
    implements a_2, b_2
{

    private boolean inflated = false;
    private final c_2 viewHolder = new c_2();

    public NewsCircleCardView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    /**
     * For code-built cards: calls onFinishInflate here because no XML inflater will.
     */
    public static NewsCircleCardView build(Context context, AttributeSet attrs) {
        NewsCircleCardView_ instance = new NewsCircleCardView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflate guard so repeat calls do not add children twice.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_news_circle_card, this);
            viewHolder.a((a_2) this);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        // Holder swapped in and restored after, so nested builds keep their context.
        c_2 previousContext = c_2.a(viewHolder);
        c_2.a((b_2) this);
        this.windowManager = ((WindowManager) getContext().getSystemService("window"));
        this.requestDispatcher = RequestDispatcher.getInstance(getContext());
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.userSessionManager = UserSessionManager.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        this.dataManager = DataManager.getInstance(getContext());
        this.cacheManager = CacheManager.getInstance(getContext());
        c_2.a(previousContext);
    }

    @Override
    public void a(a_2 hasViews) {
        fromLayout = ((LinearLayout) hasViews.findViewById(R.id.layout_news_from));
        imageGroup = ((ImageGroupView) hasViews.findViewById(R.id.imggroupview));
        // Bound here; setBackgroundResource throws if called before this.
        container = ((LinearLayout) hasViews.findViewById(R.id.container));
        fromNameView = ((TextView) hasViews.findViewById(R.id.tv_news_from));
        contentView = ((TextView) hasViews.findViewById(R.id.tv_news_content));
        onViewsFound();
    }

}
