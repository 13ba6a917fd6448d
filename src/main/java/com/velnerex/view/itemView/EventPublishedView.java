/*
 * Renders one item in the list of the user's own published, recommended and requested events.
 * setEvent stores the event, and bindEvent fills the view in a fixed order. First the type step
 * sets the title, icon and bottom text, then the relative time and the statistics line are filled,
 * and last a per-type binder fills the left and right UserItemView slots. The switch in bindEvent
 * mirrors the one in showPublishedState, so a new EventType must be added to both to show fully.
 * Views and Drawables are filled in by EventPublishedView_, so setEvent can only be used after
 * that subclass has inflated its layout.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.event.EventType;
import com.velnerex.protocol.object.IboleEvent;
import com.velnerex.protocol.object.Job;
import com.velnerex.protocol.object.PublishStatic;
import com.velnerex.protocol.object.User;
import com.velnerex.util.RelativeTime;

public class EventPublishedView extends BaseFrameLayout {
    /**
     * Last event passed to setEvent and read by bindEvent; setEvent assigns it only non-null
     * values.
     */
    private IboleEvent event;

    ImageView imageViewType;
    TextView textViewLastUpdate;
    TextView textViewStatic;
    TextView textViewTitle;
    TextView textViewTime;
    UserItemView userItemViewRight, userItemViewLeft;
    TextView textViewBottom;


    /**
     * On/off icon pairs, one pair per event group; showPublishedState picks off for a finished
     * event and on for an unfinished one.
     */
    Drawable applyOffIcon;
    Drawable applyOnIcon;

    Drawable pushOffIcon;
    Drawable pushOnIcon;

    Drawable publishOffIcon;
    Drawable publishOnIcon;

    public EventPublishedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A null event is ignored and the view keeps whatever the previous event drew. Published
     * person and job events hide the right-hand item, publish types clear the bottom text and
     * events without statistics hide the statistics text.
     */
    public void setEvent(IboleEvent event){
        if(event != null){
            this.event = event;
            bindEvent();
        }
    }

    /**
     * Sets the title, icon and bottom text from the event type. A finished event gets the "off"
     * icon and an unfinished one the "on" icon. Publish types clear textViewBottom, and
     * unknown types change nothing at all.
     */
    private void showPublishedState(EventType type, boolean isFinished){
        assert event != null;
        final EventType et = type;
        Log.i("EventDoneView", "Type:" + et.toString());
        switch (et) {
            case EVENT_TYPE_PUBLISH_PERSON:
            case EVENT_TYPE_PUBLISH_JOB:
                textViewTitle.setText("发布");
                textViewBottom.setText("");
                if(isFinished){
                    imageViewType.setImageDrawable(publishOffIcon);
                }else{
                    imageViewType.setImageDrawable(publishOnIcon);
                }


                break;
            case EVENT_TYPE_RECOMMEND_PERSON:
            case EVENT_TYPE_RECOMMEND_JOB:
                textViewTitle.setText("推荐");
                // Example: a finished EVENT_TYPE_RECOMMEND_JOB gets pushOffIcon and the bottom
                // text 推荐成功, while an unfinished one gets pushOnIcon and 推荐中....
                if(isFinished){
                    imageViewType.setImageDrawable(pushOffIcon);
                    textViewBottom.setText("推荐成功");
                }else{
                    imageViewType.setImageDrawable(pushOnIcon);
                    textViewBottom.setText("推荐中...");
                }

                break;
            case EVENT_TYPE_REQUEST_FRIEND:
            case EVENT_TYPE_REQUEST_JOB:
                textViewTitle.setText("申请");
                if(isFinished){
                    imageViewType.setImageDrawable(applyOffIcon);
                    textViewBottom.setText("申请成功");
                }else{
                    imageViewType.setImageDrawable(applyOnIcon);
                    textViewBottom.setText("申请中...");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Statistics are shown only when the event has them. With no PublishStatic, textViewStatic
     * is hidden.
     */
    private void showStatistics(IboleEvent event){
        // The three counts go through %d, which accepts only integral values. Example: see 12,
        // recommend 3, request 0 gives "12查看 3推荐 0请求".
        PublishStatic ps = event.getPublishStatic();
        if(ps != null){
            String formatted = String.format("%d查看 %d推荐 %d请求", ps.getSee(), ps.getRecommend(), ps.getRequest());
            textViewStatic.setText(formatted);
            showView(textViewStatic);
        }else{
            hideView(textViewStatic);
        }
    }

    /**
     * Title, icon, time and statistics are refreshed before the per-type binder runs, so the
     * binder's writes are applied last; for EVENT_TYPE_REQUEST_FRIEND both steps write 申请 as the
     * title.
     */
    private void bindEvent() {
        assert event != null;

        Log.i("EventDoneView", "Type:" + event.toString());

        // 事件发布状态
        showPublishedState(event.getEventPublishedType(), event.isIsfinish());

        // 发布时间
        textViewTime.setText(RelativeTime.format(event.getTime()));

        // 获取发布统计
        showStatistics(event);

        // Only these six types have a binder. For any other type the user slots keep what the
        // previous event put there, although time and statistics have already been updated above.
        switch (event.getEventPublishedType()) {
            case EVENT_TYPE_PUBLISH_PERSON:
                bindPerson(event);
                break;
            case EVENT_TYPE_PUBLISH_JOB:
                bindJob(event);
                break;
            case EVENT_TYPE_RECOMMEND_PERSON:
                bindRecommendPerson(event);
                break;
            case EVENT_TYPE_RECOMMEND_JOB:
                bindRecommendJob(event);
                break;
            case EVENT_TYPE_REQUEST_FRIEND:
                bindRequestFriend(event);
                break;
            case EVENT_TYPE_REQUEST_JOB:
                bindRequestJob(event);
                break;
            default:
                break;
        }
    }

    /**
     * A published person fills only the left item. The right item is hidden.
     */
    private void bindPerson(IboleEvent event) {
        User u = event.getPerson();
        hideView(userItemViewRight);

        // With no person, the left slot keeps its previous content rather than being cleared.
        if (u != null) {
            userItemViewLeft.setUser(u);
            userItemViewLeft.setName(u.getShowName());
            userItemViewLeft.setCompanyInfo(u.getPosition());
            userItemViewLeft.setAvatarUrl(u.getHeadIcon());
        }
    }

    /**
     * Job counterpart of bindPerson: the left slot shows the position as its name, the company as
     * its info line and the company icon as its avatar, and the right slot is hidden.
     */
    private void bindJob(IboleEvent event) {
        Job job = event.getJob();
        hideView(userItemViewRight);
        if (job != null) {
            userItemViewLeft.setJob(job);
            userItemViewLeft.setName(job.getPosition());
            userItemViewLeft.setCompanyInfo(job.getCompany());
            userItemViewLeft.setAvatarUrl(job.getCompanyIcon());
        }
    }

    /**
     * U1 goes on the left labelled 给 and U2 on the right labelled 认识. The right slot is made
     * visible only when U2 is present; without U2 its visibility stays as the last bind left it.
     */
    private void bindRecommendPerson(IboleEvent event) {
        User u1 = event.getU1();
        if (u1 != null) {
            userItemViewLeft.setUser(u1);
            userItemViewLeft.setName(u1.getShowName());
            userItemViewLeft.setCompanyInfo("给");
            userItemViewLeft.setAvatarUrl(u1.getHeadIcon());
        }

        User u2 = event.getU2();
        if (u2 != null) {
            showView(userItemViewRight);
            userItemViewRight.setUser(u2);
            userItemViewRight.setName(u2.getShowName());
            userItemViewRight.setCompanyInfo("认识");
            userItemViewRight.setAvatarUrl(u2.getHeadIcon());
        }
    }

    /**
     * Same layout as bindRecommendPerson, but the right slot holds the job from getJob instead of
     * a second user.
     */
    private void bindRecommendJob(IboleEvent event) {
        User u1 = event.getU1();
        if (u1 != null) {
            userItemViewLeft.setUser(u1);
            userItemViewLeft.setName(u1.getShowName());
            userItemViewLeft.setCompanyInfo("给");
            userItemViewLeft.setAvatarUrl(u1.getHeadIcon());
        }

        Job job = event.getJob();
        if (job != null) {
            showView(userItemViewRight);
            userItemViewRight.setJob(job);
            userItemViewRight.setName(job.getPosition());
            userItemViewRight.setCompanyInfo(job.getCompany());
            userItemViewRight.setAvatarUrl(job.getCompanyIcon());
        }
    }

    /**
     * U1 goes on the left labelled 推荐 and U2 on the right labelled 给我认识; the title is also set
     * here, to the same 申请 that showPublishedState wrote.
     */
    private void bindRequestFriend(IboleEvent event) {
        User u1 = event.getU1();
        if (u1 != null) {
            userItemViewLeft.setUser(u1);
            userItemViewLeft.setName(u1.getShowName());
            userItemViewLeft.setCompanyInfo("推荐");
            userItemViewLeft.setAvatarUrl(u1.getHeadIcon());
        }
        User u2 = event.getU2();
        if(u2 != null){
            showView(userItemViewRight);
            userItemViewRight.setUser(u2);
            userItemViewRight.setName(u2.getShowName());
            userItemViewRight.setCompanyInfo("给我认识");
            userItemViewRight.setAvatarUrl(u2.getHeadIcon());
        }
        textViewTitle.setText("申请");
    }

    /**
     * Job counterpart of bindRequestFriend: U1 goes on the left labelled 推荐 and the requested job
     * on the right.
     */
    private void bindRequestJob(IboleEvent event) {
        User u1 = event.getU1();
        if (u1 != null) {
            userItemViewLeft.setUser(u1);
            userItemViewLeft.setName(u1.getShowName());
            userItemViewLeft.setCompanyInfo("推荐");
            userItemViewLeft.setAvatarUrl(u1.getHeadIcon());
        }
        Job job = event.getJob();
        if(job != null){
            showView(userItemViewRight);
            userItemViewRight.setJob(job);
            userItemViewRight.setName(job.getPosition());
            userItemViewRight.setCompanyInfo(job.getCompany());
            userItemViewRight.setAvatarUrl(job.getCompanyIcon());
        }
    }
}
