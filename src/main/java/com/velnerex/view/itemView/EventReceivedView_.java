/*
 * Concrete form of EventReceivedView. It inflates list_item_event_received into itself, resolves
 * its child views into the inherited fields, loads the four type icons and the shared service
 * objects, and attaches click listeners. Construction runs init_, which registers this object with
 * its own notifier. The first onFinishInflate inflates the layout and fires onViewChanged, which
 * does the lookups and attaches the listeners. build creates the view from code and runs that
 * inflate step at once.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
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

public final class EventReceivedView_
        extends EventReceivedView
        implements OnViewChangedListener
{

    /**
     * Keeps the layout from being added twice if onFinishInflate runs from both build and the
     * framework.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public EventReceivedView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    /**
     * A view made in code gets no onFinishInflate call from a layout inflater, so build calls it
     * before returning.
     */
    public static EventReceivedView build(Context context, AttributeSet attrs) {
        EventReceivedView_ instance = new EventReceivedView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_event_received, this);
            viewNotifier.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // replaceNotifier hands back the previous notifier, which is restored at the end, so the
        // registration below goes to this view's own viewNotifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getContext().getResources();
        newLikeOnIcon = resources_.getDrawable(R.drawable.icon_newlik_on);
        newLikeOffIcon = resources_.getDrawable(R.drawable.icon_newlik_off);
        newChanceOnIcon = resources_.getDrawable(R.drawable.icon_newchance_on);
        newChanceOffIcon = resources_.getDrawable(R.drawable.icon_newchance_off);
        windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        // restManager carries the consider, agree and reason requests that the base class sends.
        restManager = RequestDispatcher.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        configManager = DataManager.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        firstPageCache = CacheManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        containerTop = hasViews.findViewById(R.id.containerTop);
        linearLayoutButtons2 = hasViews.findViewById(R.id.linearLayoutButtons2);
        textViewTime = (TextView) hasViews.findViewById(R.id.textViewTime);
        btnReject = (Button) hasViews.findViewById(R.id.btnReject);
        linearLayoutButtons3 = hasViews.findViewById(R.id.linearLayoutButtons3);
        linearLayoutButtons1 = hasViews.findViewById(R.id.linearLayoutButtons1);
        userItemViewLeft = (UserItemView) hasViews.findViewById(R.id.userItemViewLeft);
        editText = (EditText) hasViews.findViewById(R.id.editText);
        userItemViewTop = (UserItemView) hasViews.findViewById(R.id.userItemViewTop);
        textViewTitle = (TextView) hasViews.findViewById(R.id.textViewTitle);
        userItemViewRight = (UserItemView) hasViews.findViewById(R.id.userItemViewRight);
        btnRejected = (Button) hasViews.findViewById(R.id.btnRejected);
        imageViewType = (ImageView) hasViews.findViewById(R.id.imageViewType);
        textViewRecommend = (TextView) hasViews.findViewById(R.id.textViewRecommend);
        // btnSendMsg and btnConsent are not kept in fields; they are looked up only to attach
        // listeners, and each listener is attached only when its view exists in the layout.
        View view = hasViews.findViewById(R.id.btnSendMsg);
        if (view != null) {
            view.setOnClickListener(new EventReceivedSendMessageListener(this));
        }
        if (btnReject != null) {
            btnReject.setOnClickListener(new EventReceivedConsentListener(this));
        }
        view = hasViews.findViewById(R.id.btnConsent);
        if (view != null) {
            view.setOnClickListener(new EventReceivedActionButtonsListener(this));
        }
    }
}
