/*
 * Renders one item in the list of events addressed to the current user and lets the user answer
 * it. setEvent stores the event and its id. bindEvent resets every toggled part to a baseline and
 * sets the title and icon from the type. It then picks buttons from the received state, fills the
 * time and reason text, and lets a per-type binder fill the top, left and right UserItemView slots
 * and show any extra parts. onConsentClick and updateActionButtons send requests through
 * restManager keyed by the stored eventId. Views, icons and restManager come from
 * EventReceivedView_, so setEvent needs its layout to be inflated first.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.event.RelationEventType;
import com.velnerex.protocol.object.IboleTomeEvent;
import com.velnerex.protocol.object.Job;
import com.velnerex.protocol.object.User;
import com.velnerex.util.RelativeTime;

public class EventReceivedView extends BaseFrameLayout  {
    private IboleTomeEvent tomeEvent;

    /**
     * Server id of the bound event, 0 until setEvent runs; every request this view sends carries
     * it.
     */
    private int eventId = 0;

    /**
     * Set only by bindApplyJob, to that event's U1, which may be null; other types leave it as it
     * was.
     */
    User targetUser ;

    View containerTop;
    View linearLayoutButtons1;
    View linearLayoutButtons2;
    View linearLayoutButtons3;
    TextView textViewTime;
    TextView textViewTitle;
    TextView textViewRecommend;
    Button btnReject;
    Button btnRejected;
    EditText editText;


    UserItemView userItemViewLeft, userItemViewRight ,userItemViewTop;

    ImageView imageViewType;


    /**
     * Here isFinished true selects the On icon, and bindEvent passes isIstodo() as that flag.
     */
    Drawable newLikeOnIcon;
    Drawable newLikeOffIcon;
    Drawable newChanceOnIcon;
    Drawable newChanceOffIcon;


    public EventReceivedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Invoked by EventReceivedConsentListener, which the generated subclass attaches to btnReject;
     * a successful reply shows the rejected state.
     */
    void onConsentClick(){
        sendConsent();
    }

    /**
     * Dispatches the agree action. The two types whose binders can open the reason input send the
     * typed reason, and every other type sends a plain agree with no text; it reads tomeEvent, so
     * setEvent must have run.
     */
    void updateActionButtons(){
        switch (tomeEvent.getEventReceivedType()){
            case EVENT_TYPE_REQUEST_FRIEND:
            case EVENT_TYPE_REQUEST_RECOMMEND_JOB:
                sendReasonMessage();
                break;
            default:
                sendAccept();
                break;
        }
    }

    void onSendMessageClick(){
        logDebug("btnSendMsg");
    }

    public void showReceivedType(RelationEventType type , boolean isFinished){
        final RelationEventType et = type;
        Log.i("EventDoneView", "Type:" + et.toString());

        // Example: EVENT_TYPE_JOB_TO_ME with isFinished false gets the title 新机会 and
        // newChanceOffIcon. Types outside these groups keep the previous title and icon.
        switch (et) {
            case EVENT_TYPE_FRIEND_TO_ME:
            case EVENT_TYPE_FRIEND_TO_OTHER:
                textViewTitle.setText("新朋友");
                if(isFinished){
                    imageViewType.setImageDrawable(newChanceOnIcon);
                }else{
                    imageViewType.setImageDrawable(newChanceOffIcon);
                }


                break;
            case EVENT_TYPE_REQUEST_FRIEND:
            case EVENT_TYPE_REQUEST_RECOMMEND_JOB:
            case EVENT_TYPE_RECOMMEND_PERSON_TO_JOB:
            case EVENT_TYPE_APPLY_JOB:
                textViewTitle.setText("伯乐");
                if(isFinished){
                    imageViewType.setImageDrawable(newLikeOnIcon);
                }else{
                    imageViewType.setImageDrawable(newLikeOffIcon);
                }

                break;
            case EVENT_TYPE_JOB_TO_ME:
                textViewTitle.setText("新机会");
                if(isFinished){
                    imageViewType.setImageDrawable(newChanceOnIcon);
                }else{
                    imageViewType.setImageDrawable(newChanceOffIcon);
                }
                break;
            default:
                break;
        }
    }

    /**
     * event must not be null, since its id is read before binding.
     */
    public void setEvent(IboleTomeEvent event){
        tomeEvent = event;
        eventId = event.getEventid();
        bindEvent();

    }

    /**
     * CONSIDER swaps btnReject for btnRejected, and AGREE replaces button row 1 with row 2; any
     * other state keeps row 1 from bindEvent's reset.
     */
    private void showReceivedState(IboleTomeEvent event){
        switch (event.getEventReceivedState()){
            case EVENT_STATE_CONSIDER:
                showRejectedButton();
                break;
            case EVENT_STATE_AGREE:
                showConsiderButtons();
                break;
            default:
                break;
        }
    }

    private void bindEvent() {
        assert tomeEvent != null;
        // Baseline for every bind: the top container, rows 2 and 3 and the edit field are hidden,
        // and row 1 and the reason text are shown. Later steps only change what differs from this,
        // so a reused item does not carry the previous event's layout.
        hideView(containerTop);
        showView(linearLayoutButtons1);
        hideView(linearLayoutButtons2);
        hideView(linearLayoutButtons3);
        showView(textViewRecommend);
        hideView(editText);
        showReceivedType(tomeEvent.getEventReceivedType(), tomeEvent.isIstodo());
        showReceivedState(tomeEvent);
        // 发布时间
        textViewTime.setText(RelativeTime.format(tomeEvent.getTime()));

        // The reason line is filled for every type, even where a binder later hides it and shows
        // the edit field instead.
        textViewRecommend.setText("推荐理由：" + tomeEvent.getRecommend());

        // Runs after the state step, so a binder's visibility changes override it; bindApplyJob,
        // for example, hides row 1 whatever the state chose.
        switch (tomeEvent.getEventReceivedType()) {
            case EVENT_TYPE_FRIEND_TO_ME:
                bindFriendToMe(tomeEvent);
                break;
            case EVENT_TYPE_FRIEND_TO_OTHER:
                bindFriendToOther(tomeEvent);
                break;
            case EVENT_TYPE_REQUEST_FRIEND:
                bindRequestFriend(tomeEvent);
                break;
            case EVENT_TYPE_JOB_TO_ME:
                bindJobToMe(tomeEvent);
                break;
            case EVENT_TYPE_REQUEST_RECOMMEND_JOB:
                bindRequestRecommendJob(tomeEvent);
                break;
            case EVENT_TYPE_RECOMMEND_PERSON_TO_JOB:
                bindRecommendPersonToJob(tomeEvent);
                break;
            case EVENT_TYPE_APPLY_JOB:
                bindApplyJob(tomeEvent);
                break;
            default:
                break;
        }
    }

    /**
     * Reads tomeEvent rather than its parameter; bindEvent passes that same field, so both are the
     * same event. The job goes on the left and U1 on the right labelled 为我推荐.
     */
    private void bindJobToMe(IboleTomeEvent event) {
        Job job = tomeEvent.getJob();
        if (job != null) {
            userItemViewLeft.setJob(job);
            userItemViewLeft.setName(job.getPosition());
            userItemViewLeft.setCompanyInfo(job.getCompany());
            userItemViewLeft.setAvatarUrl(job.getCompanyIcon());
        }
        User u = tomeEvent.getU1();
        if (u != null) {
            userItemViewRight.setUser(u);
            userItemViewRight.setName(u.getShowName());
            userItemViewRight.setCompanyInfo("为我推荐");
            userItemViewRight.setAvatarUrl(u.getHeadIcon());
        }

    }

    private void bindFriendToMe(IboleTomeEvent event) {
        User u1 = tomeEvent.getU1();
        if (u1 != null) {
            userItemViewLeft.setUser(u1);
            userItemViewLeft.setName(u1.getShowName());
            userItemViewLeft.setCompanyInfo("推荐");
            userItemViewLeft.setAvatarUrl(u1.getHeadIcon());
        }
        User r = tomeEvent.getU2();
        if(r != null){
            userItemViewRight.setUser(r);
            userItemViewRight.setName(r.getShowName());
            userItemViewRight.setCompanyInfo("给我认识");
            userItemViewRight.setAvatarUrl(r.getHeadIcon());
        }
    }

    /**
     * Like bindFriendToMe, but the left label is 把我推荐给 and the right info line is empty.
     */
    private void bindFriendToOther(IboleTomeEvent event) {
        User u1 = tomeEvent.getU1();
        if (u1 != null) {
            userItemViewLeft.setUser(u1);
            userItemViewLeft.setName(u1.getShowName());
            userItemViewLeft.setCompanyInfo("把我推荐给");
            userItemViewLeft.setAvatarUrl(u1.getHeadIcon());
        }
        User r = tomeEvent.getU2();
        if(r != null){
            userItemViewRight.setUser(r);
            userItemViewRight.setName(r.getShowName());
            userItemViewRight.setCompanyInfo("");
            userItemViewRight.setAvatarUrl(r.getHeadIcon());
        }
    }


    /**
     * Besides filling both slots, this type may open the reason input through showReasonFields,
     * and updateActionButtons then sends that text.
     */
    private void bindRequestFriend(IboleTomeEvent event) {
        User u1 = event.getU1();
        if (u1 != null) {
            userItemViewLeft.setUser(u1);
            userItemViewLeft.setName(u1.getShowName());
            userItemViewLeft.setCompanyInfo("请求我介绍");
            userItemViewLeft.setAvatarUrl(u1.getHeadIcon());
        }
        User r = event.getU2();
        if(r != null){
            userItemViewRight.setUser(r);
            userItemViewRight.setName(r.getShowName());
            userItemViewRight.setCompanyInfo("认识");
            userItemViewRight.setAvatarUrl(r.getHeadIcon());
        }

        showReasonFields(event);
    }

    private void bindRequestRecommendJob(IboleTomeEvent event) {
        User u1 = event.getU1();
        if (u1 != null) {
            userItemViewLeft.setUser(u1);
            userItemViewLeft.setName(u1.getShowName());
            userItemViewLeft.setCompanyInfo("请求我推荐");
            userItemViewLeft.setAvatarUrl(u1.getHeadIcon());
        }
        Job job = event.getJob();
        if(job != null){
            userItemViewRight.setJob(job);
            userItemViewRight.setName(job.getPosition());
            userItemViewRight.setCompanyInfo(job.getCompany());
            userItemViewRight.setAvatarUrl(job.getCompanyIcon());
        }

        showReasonFields(event);
    }


    /**
     * Only binder that uses the top slot: the job goes in userItemViewTop, whose container stays
     * hidden by the baseline until the final showView. U1 goes on the left labelled 推荐 and U2 on
     * the right labelled 应聘.
     */
    private void bindRecommendPersonToJob(IboleTomeEvent event) {
        Job job = tomeEvent.getJob();
        if (job != null) {
            userItemViewTop.setJob(job);
            userItemViewTop.setName(job.getPosition());
            userItemViewTop.setCompanyInfo(job.getCompany());
            userItemViewTop.setAvatarUrl(job.getCompanyIcon());
        }
        User u1 = tomeEvent.getU1();
        if (u1 != null) {
            userItemViewLeft.setUser(u1);
            userItemViewLeft.setName(u1.getShowName());
            userItemViewLeft.setCompanyInfo("推荐");
            userItemViewLeft.setAvatarUrl(u1.getHeadIcon());
        }
        User u2 = tomeEvent.getU2();
        if (u2 != null) {
            userItemViewRight.setUser(u2);
            userItemViewRight.setName(u2.getShowName());
            userItemViewRight.setCompanyInfo("应聘");
            userItemViewRight.setAvatarUrl(u2.getHeadIcon());
        }
        showView(containerTop);
    }

    /**
     * Swaps button row 1 for row 3 and records U1 in targetUser; the job goes on the left and U1
     * on the right labelled 应聘.
     */
    private void bindApplyJob(IboleTomeEvent event) {
        Job job = tomeEvent.getJob();
        if (job != null) {
            userItemViewLeft.setJob(job);
            userItemViewLeft.setName(job.getPosition());
            userItemViewLeft.setCompanyInfo(job.getCompany());
            userItemViewLeft.setAvatarUrl(job.getCompanyIcon());
        }
        User u = tomeEvent.getU1();
        if (u != null) {
            userItemViewRight.setUser(u);
            userItemViewRight.setName(u.getShowName());
            userItemViewRight.setCompanyInfo("应聘");
            userItemViewRight.setAvatarUrl(u.getHeadIcon());
        }

        targetUser = u;
        hideView(linearLayoutButtons1);
        showView(linearLayoutButtons3);
    }

    // The reason input is shown unless the event is in state 2
    private void showReasonFields(IboleTomeEvent event){
        // Example: state 0 hides the reason text and shows the edit field, while state 2 keeps the
        // baseline, with the reason text shown and the edit field hidden.
        if(event.getState() != 2){
            hideView(textViewRecommend);
            showView(editText);
        }
    }

    final void showConsiderButtons(){
        hideView(linearLayoutButtons1);
        showView(linearLayoutButtons2);
    }

    final void showRejectedButton(){
        hideView(btnReject);
        showView(btnRejected);
    }

    final void showRejectButton(){
        showView(btnReject);
        hideView(btnRejected);
    }

    /**
     * The consider request carries only eventId, and its result goes to ProtocolResultListener.
     */
    private void sendConsent(){
        ProtocolResultListener listener =  new ProtocolResultListener(this);
        restManager.putIboleConsider(listener, eventId);
    }

    private void sendAccept(){
        EventReceivedRefreshListener listener = new EventReceivedRefreshListener(this);
        restManager.putIboleAgree(listener, eventId);
    }

    /**
     * The text is sent as typed, so any non-empty string, even a single space, goes out; an empty
     * field only shows the toast.
     */
    private void sendReasonMessage(){
        String reason = editText.getText().toString();
        logDebug("显示：" + editText.getVisibility() + "隐藏--->8");
        EventReceivedTextListener listener = new EventReceivedTextListener(this, reason);
        if(reason.length() > 0){
            restManager.acceptRecommendFriends(listener, eventId, reason);
        }else {
            showToast("请输入推荐理由");
        }
    }
}
