/*
 * Connects CircleItemView to its layout and shared services. The constructor runs init, which
 * fills the service and relation fields while this view's notifier is current, so the listener
 * registration lands on inflateTracker. onFinishInflate inflates list_item_circle once and
 * notifies, which calls onViewChanged to look up the children, attach click listeners and set up
 * statsHelper. adjustCardMargin is overridden to run the parent's version 50 ms later on the main
 * thread.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.DefaultFaceDrawables;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.RequestDispatcher;
import com.velnerex.api.UserSessionManager;
import com.velnerex.base.BaseFrameLayout;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class CircleItemView_
    extends CircleItemView
    implements OnViewChangedListener
{

    /**
     * Stops a second onFinishInflate call from inflating the layout again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier inflateTracker = new OnViewChangedNotifier();

    /**
     * Bound to the main looper, so the delayed margin task runs on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public CircleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.list_item_circle, this);
            inflateTracker.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init() {
        // The previous notifier is saved and restored at the end, so the registration affects only
        // this view's tracker.
        OnViewChangedNotifier ctxRef = OnViewChangedNotifier.replaceNotifier(inflateTracker);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        windowManager = (WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
        restManager = RequestDispatcher.getInstance(getContext());
        configManager = com.velnerex.api.DataManager.getInstance(getContext());
        userManager = UserSessionManager.getInstance(getContext());
        faceDrawables = DefaultFaceDrawables.getInstance(getContext());
        actionSender = HandlerUserActionSender.getInstance(getContext());
        firstPageCache = com.velnerex.api.CacheManager.getInstance(getContext());
        // Both relation fields come from the same getInstance call with the same context.
        selfChecker = com.velnerex.api.RelationStateHolder.getInstance(getContext());
        friendChecker = com.velnerex.api.RelationStateHolder.getInstance(getContext());
        OnViewChangedNotifier.replaceNotifier(ctxRef);
    }

    @Override
    public void onViewChanged(HasViews viewFinder) {
        // A lookup may return null when the layout lacks that id, so each listener below is
        // attached only after a null check.
        this.relayText = ((TextView) viewFinder.findViewById(R.id.textViewName2));
        this.forwardDisableButton = viewFinder.findViewById(R.id.btnShowForwardDisable);
        this.personCard = ((PersonCardView) viewFinder.findViewById(R.id.personCardView));
        this.commentText = ((TextView) viewFinder.findViewById(R.id.textViewComment));
        this.relayTitle = viewFinder.findViewById(R.id.viewGroupPublishTitle);
        this.newsCard = ((NewsCardView) viewFinder.findViewById(R.id.newsCardView));
        this.deleteText = ((TextView) viewFinder.findViewById(R.id.btnDelete));
        this.directActionText = ((TextView) viewFinder.findViewById(R.id.textViewDirectAction));
        this.avatarView = ((ImageView) viewFinder.findViewById(R.id.imageViewHead));
        this.sendMsgText = ((TextView) viewFinder.findViewById(R.id.sendMsg));
        this.forwardButton = viewFinder.findViewById(R.id.btnShowForward);
        this.forwardTitle = viewFinder.findViewById(R.id.viewGroupForwardTitle);
        this.contentView = viewFinder.findViewById(R.id.view);
        this.personBadge = ((PersonBadgeView) viewFinder.findViewById(R.id.personBadgeView));
        this.timeText = ((TextView) viewFinder.findViewById(R.id.textViewTime));
        this.praiseButton = ((ImageView) viewFinder.findViewById(R.id.btnPraise));
        this.jobCard = ((JobCardView) viewFinder.findViewById(R.id.jobCardView));
        this.nameText1 = ((TextView) viewFinder.findViewById(R.id.textViewName1));
        this.praiseText = ((TextView) viewFinder.findViewById(R.id.textViewPraise));
        this.jobBadge = ((JobBadgeView) viewFinder.findViewById(R.id.jobBadgeView));
        if (avatarView != null) {
            avatarView.setOnClickListener(new CircleItemHeadClickListener(this));
        }
        if (forwardButton != null) {
            forwardButton.setOnClickListener(new CircleItemForwardListener(this));
        }
        View view = viewFinder.findViewById(R.id.btnShowComments);
        if (view != null) {
            view.setOnClickListener(new CircleItemShareListener(this));
        }
        if (nameText1 != null) {
            nameText1.setOnClickListener(new CircleItemNameClickListener(this));
        }
        if (forwardDisableButton != null) {
            forwardDisableButton.setOnClickListener(new CircleItemForwardErrorListener(this));
        }
        View view1 = viewFinder.findViewById(R.id.btnShare);
        if (view1 != null) {
            view1.setOnClickListener(new CircleItemSharePopupListener(this));
        }
        if (sendMsgText != null) {
            sendMsgText.setOnClickListener(new CircleItemDetailListener(this));
        }
        if (praiseButton != null) {
            praiseButton.setOnClickListener(new CircleItemPraiseToggleListener(this));
        }
        // Runs last, after the views are bound; statsHelper is set only here, so sharing depends
        // on inflation having happened.
        this.initStatsHelper();
    }

    @Override
    public void adjustCardMargin(final View parentView, final BaseFrameLayout card) {
        // The 50 ms delay gives a layout pass a chance to run first, so parentView.getTop()
        // reflects the view's placed position.
        mainHandler.postDelayed(new CircleItemDelayedTask(this, parentView, card), 50L);
    }

    /**
     * Lets the delayed task run the parent's adjustCardMargin.
     */
    static void superAdjustCardMargin(CircleItemView_ view, View parentView, BaseFrameLayout card) {
        // The private helper is needed because super can only be called from this class's own
        // instance methods, not from the task.
        view.callSuperAdjustCardMargin(parentView, card);
    }

    private void callSuperAdjustCardMargin(View parentView, BaseFrameLayout card) {
        super.adjustCardMargin(parentView, card);
    }
}
