/*
 * Builds the job-request row: it inflates its layout once, finds the confirm button, name,
 * position and avatar views, attaches click listeners, and fills the service fields declared
 * higher up. The constructor registers this instance with its own OnViewChangedNotifier.
 * onFinishInflate inflates the layout and asks that notifier to run onViewChanged, which looks the
 * views up by id. refreshViews is overridden so that every refresh is posted to the main thread
 * 100 ms later. The static callSuperRefreshViews gives package code a way to reach the parent's
 * binding through the private superRefreshViews.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.CacheManager;
import com.velnerex.api.DataManager;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.custom.DelayButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class JobReqItemView_
    extends JobReqItemView
    implements OnViewChangedListener
{

    /**
     * Makes inflation and view lookup happen only once, even when build() and the layout inflater
     * both call onFinishInflate.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewHolder = new OnViewChangedNotifier();
    /**
     * Bound to the main looper, so a delayed refresh runs on the UI thread whichever thread called
     * refreshViews.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Static package-level bridge, needed because superRefreshViews is private.
     */
    static void callSuperRefreshViews(JobReqItemView_ view) {
        view.superRefreshViews();
    }

    public JobReqItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectServices();
    }

    /**
     * A view created in code is not finished by a layout inflater, so build calls onFinishInflate
     * itself to inflate and bind the children before returning.
     */
    public static JobReqItemView build(Context context, AttributeSet attrs) {
        JobReqItemView_ instance = new JobReqItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_jobrq_item, this);
            viewHolder.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void injectServices() {
        // Makes this view's notifier the current one, so the next line registers this instance
        // with it rather than with whichever notifier was active; the previous one is put back at
        // the end.
        OnViewChangedNotifier previousContext = OnViewChangedNotifier.replaceNotifier(viewHolder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.windowManager = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        this.actionSender = HandlerUserActionSender.getInstance(getContext());
        this.firstPageCache = CacheManager.getInstance(getContext());
        this.configManager = DataManager.getInstance(getContext());
        this.userManager = UserSessionManager.getInstance(getContext());
        this.restManager = RequestDispatcher.getInstance(getContext());
        this.faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(previousContext);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Any id missing from the layout gives null. Only the button and the avatar are checked
        // before a listener is attached.
        confirmButton = ((DelayButton) hasViews.findViewById(R.id.btn_confirm));
        nameView = ((TextView) hasViews.findViewById(R.id.tv_name_left));
        positionView = ((TextView) hasViews.findViewById(R.id.tv_position));
        avatarView = ((RoundImageView) hasViews.findViewById(R.id.roundimageview_left));
        if (confirmButton!= null) {
            confirmButton.setOnClickListener(new JobReqSendRequestListener(this));
        }
        if (avatarView!= null) {
            avatarView.setOnClickListener(new JobReqProfileListener(this));
        }
    }

    @Override
    public void refreshViews() {
        // Replaces the parent's immediate binding, so the call from onDataBound is also delayed.
        // Calls in quick succession each post their own refresh, and none is cancelled.
        uiHandler.postDelayed(new JobReqDelayedRefresh(this), 100L);
    }

    private void superRefreshViews() {
        super.refreshViews();
    }

}
