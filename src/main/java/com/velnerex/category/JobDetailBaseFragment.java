/*
 * Shows the detail page for one job posting, adding job cards, praise and comment counters and
 * action buttons to the shared circle detail page. loadDetail picks the data source. With a
 * circleEvent it takes the job from that event and fills every section through fetchDetail.
 * Without one it asks protocolService for the job by jobId, and the result goes to the parent's
 * detailCallback. Every fetchDetail step reads the shared job and circleEvent fields, so loadJob
 * has to run first. Click handlers either call the parent's praise, comment and share, or send
 * recommend, apply and request actions aimed at the job's publisher.
 */
package com.velnerex.category;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BaseActivity;
import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.fragment2.ContactListFragment;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.User;
import com.velnerex.view.common.FootView;
import com.velnerex.view.common.ImageGroupView;
import com.velnerex.view.common.RecImageView;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.custom.DelayButton;
import com.velnerex.view.itemView.CircleDetailTopView;
import com.velnerex.view.itemView.JobBadgeView;
import com.velnerex.view.itemView.StaticItemView;

public class JobDetailBaseFragment extends CircleDetailFragment implements TitleBar.OnRightClickListener {
    FrameLayout closedLayer;
    LinearLayout topCardLayout;
    LinearLayout relayerLayout;
    LinearLayout companyLayout;
    LinearLayout middleLayout;
    LinearLayout actionLayout;
    View tagLayout;

    TextView relayerName;
    TextView companyName;
    TextView positionText;
    TextView salaryText;
    TextView locationText;

    TextView commentCount;
    TextView praiseCount;

    ImageGroupView photosView;
    FootView footView;

    StaticItemView jobTypeItem;
    StaticItemView educationItem;
    StaticItemView experienceItem;
    StaticItemView salaryItem;
    StaticItemView cityItem;
    StaticItemView industryItem;
    StaticItemView scaleItem;
    StaticItemView benefitItem;
    StaticItemView workTimeItem;
    StaticItemView addressItem;
    StaticItemView contactItem;
    StaticItemView bossItem;

    JobBadgeView badgeView;

    ImageView shareIcon;
    ImageView commentIcon;
    ImageView praiseIcon;

    DelayButton recommendButton;
    DelayButton applySelfButton;
    DelayButton getRecommendButton;

    CircleDetailTopView topView;
    RecImageView companyIcon;
    TagView tagView;
    TitleBar titleBar;

    ScrollView scrollView;

    /**
     * Set only by loadJob from circleEvent; every update method below dereferences it.
     */
    CircleItemJob job;
    /**
     * Zero means no id was given; loadDetail looks at it only when there is no circleEvent.
     */
    private int jobId;

    @Override
    void loadDetail() {
        super.loadDetail();

        // An event takes priority over an id: with an event the page renders at once from its
        // embedded job; without one the job is fetched by id; with neither, only a debug toast
        // appears.
        if (circleEvent != null) {
            loadJob();
            fetchDetail();
        } else if (jobId != 0) {
            protocolService.fetchJobDetail(detailCallback, jobId);
        } else {
            showDebugToast("no valid id!");
        }
    }

    /**
     * Opens the page from a job id alone; loadDetail then fetches the job.
     */
    public void setJobId(int jobId) {
        this.jobId = jobId;
    }

    public void closeForm() {
        closeFragment();
    }

    /**
     * Needs a non-null circleEvent; fetchDetail relies on the job this stores.
     */
    private void loadJob() {
        job = circleEvent.getJob();
    }

    /**
     * Needs both job and circleEvent set, as they are after loadJob, since each step reads one or
     * both.
     */
    protected void fetchDetail() {
        setupTitleBar();
        updateTopView();
        updateRelayInfo();
        setupFooter();
        updatePraise();
        updateActionButtons();
    }

    /**
     * Chooses the viewer's actions from their relation to the author, or to the publisher when the
     * post is relayed. For example, on a relayed post whose publisher is an indirect or unrelated
     * friend, the action row is hidden and only the get-recommendation button shows; a direct
     * friend gets the action row instead. A viewer who is the author or the publisher sees
     * neither.
     */
    private void updateActionButtons() {
        // For a closed job neither branch below runs, so actionLayout and getRecommendButton keep the
        // visibility the layout gave them.
        if (!job.getIsclose()) {
            if (!authorRelation.isMyself() && !publisherRelation.isMyself() && !job.getIsclose()) {
                // A relayed post is judged by who relayed it (the publisher); an original post is
                // judged by its author.
                if (circleEvent.isIsrelay()) {
                    switch (publisherRelation.getRelation()) {
                        case DIRECT_FRIEND:
                            showView(actionLayout);
                            hideView(getRecommendButton);
                            break;

                        case INDIRECT_FRIEND:
                            hideView(actionLayout);
                            showView(getRecommendButton);
                            break;

                        case NOT_RELATED:
                            hideView(actionLayout);
                            showView(getRecommendButton);
                            break;
                    }

                } else {
                    // Only the two friend relations have cases here; any other relation leaves
                    // both views as they were.
                    switch (authorRelation.getRelation()) {
                        case DIRECT_FRIEND:
                            showView(actionLayout);
                            hideView(getRecommendButton);
                            break;

                        case INDIRECT_FRIEND:
                            showView(getRecommendButton);
                            hideView(actionLayout);
                            break;
                    }
                }
            } else {
                hideView(actionLayout);
                hideView(getRecommendButton);
            }
        }
    }

    /**
     * Resets the icon and the count colour to the unpraised look first and only then highlights
     * them if the event is praised, so a repeated call does not keep an old highlight. Counts
     * become text by string concatenation, so 3 shows as "3".
     */
    private void updatePraise() {
        praiseIcon.setImageDrawable(faceDrawables.praiseButton);
        praiseCount.setTextColor(getResources().getColor(R.color.circle_main_time));

        if (circleEvent.isIspraise()) {
            praiseIcon.setImageDrawable(faceDrawables.praiseButtonHighlighted);
            praiseCount.setTextColor(getResources().getColor(R.color.tagAboveLine));
        }
        praiseCount.setText(circleEvent.getPraise() + "");
        commentCount.setText(circleEvent.getCommented() + "");

        badgeView.setJob(job);
    }

    /**
     * Gives the footer the circle id and the page's scroll view.
     */
    private void setupFooter() {
        footView.setTargetId(circleId);
        footView.setScrollView(scrollView);
    }

    /**
     * Relayed posts get the card background colour and show the relayer row only when a name is
     * present; original posts get white backgrounds and no relayer row. Company info and the
     * closed overlay are applied even when circleEvent is null.
     */
    private void updateRelayInfo() {
        if (circleEvent != null) {

            // relay
            if (circleEvent.isIsrelay()) {
                topCardLayout.setBackgroundResource(R.color.circle_card_bk);
                companyLayout.setBackgroundResource(R.color.circle_card_bk);
                middleLayout.setBackgroundResource(R.color.circle_card_bk);

                // The name shown as relayer comes from the job's user, not from the event.
                String clueGiver = job.getUser().getName();
                if (!TextUtils.isEmpty(clueGiver)) {
                    relayerName.setText(clueGiver);
                    showView(relayerLayout);
                }
            } else {// original
                topCardLayout.setBackgroundResource(R.color.white);
                companyLayout.setBackgroundResource(R.color.white);
                middleLayout.setBackgroundResource(R.color.white);
                hideView(relayerLayout);
            }

        }
        updateCompanyInfo();

        // The closed overlay is only ever shown here, never hidden, so an open job depends on the
        // overlay's starting visibility.
        if (job.getIsclose()) {
            showView(closedLayer);
        }
    }

    /**
     * configManager binds the same job into both the company card and the middle card.
     */
    private void bindUserViews() {
        configManager.bindJob(companyLayout, job);
        configManager.bindJob(middleLayout, job);
    }

    private void updateCompanyInfo() {
        companyName.setText(job.getCompany());

        companyIcon.loadImage(job.getCompanyIcon());

        // The tag row is shown only for a non-empty tag string; otherwise tagLayout keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(job.getTag())) {
            tagView.setTags(job.getTag());
            showView(tagLayout);
        }

        bindUserViews();
        photosView.setPhotos(job.getPhotos());
    }

    private void updateTopView() {
        topView.setEvent(circleEvent);
    }

    private void setupTitleBar() {
        titleBar.setTitle("招聘信息");
        // This fragment acts as both the title bar's page and its back listener.
        titleBar.setPage2(this);
        titleBar.setBackListener(this);
    }

    @Override
    protected void refreshList() {
        // Refreshes the comment count and appends the parent's current comment to the footer
        // before the parent refreshes its list.
        commentCount.setText(circleEvent.getCommented()+"");
        footView.addComment(comment);
        super.refreshList();
    }

    @Override
    void onPraiseChanged(boolean isPraised) {
        if (isPraised) {
            praiseIcon.setImageDrawable(faceDrawables.praiseButtonHighlighted);
            praiseCount.setText(circleEvent.getPraise()+"");
            praiseCount.setTextColor(getResources().getColor(R.color.tagAboveLine));

        } else {
            praiseIcon.setImageDrawable(faceDrawables.praiseButton);
            praiseCount.setText(circleEvent.getPraise() + "");
            praiseCount.setTextColor(getResources().getColor(R.color.circle_main_time));
        }

        footView.updatePraise(isPraised);
        super.onPraiseChanged(isPraised);
    }

    void startChat(User user) {
        // Opens a chat with the given user as chat type 1, with no contacts fragment, pushed onto
        // the fragment stack.
        ChatFragment chatFragment = new ChatFragment();
        chatFragment.setUser(user);
        chatFragment.setChatType(1);
        chatFragment.setContactsFragment(null);
        pushFragment(chatFragment);
    }

    void onRecommendClick() {
        RecommendJobListener listener = new RecommendJobListener(this);
        // Sends a job selection in RECOMMEND_JOB mode, aimed at the publisher's uid;
        // RecommendJobListener receives the result.
        actionSender.sendJobSelect(listener, this.job, ContactListFragment.RequestMode.RECOMMEND_JOB, job.getUser().getUid());
    }

    void onApplySelfClick() {
        ApplyJobCallback listener = new ApplyJobCallback(this);
        // Applies to the job's publisher, sending their uid, this circle's id and the job id.
        protocolService.applyForJob(listener, this.job.getUser().getUid(), this.circleId, job.getJobid());
    }

    void requestJob() {
        RequestJobListener listener = new RequestJobListener(this);
        // A publisher with degree 0 gets a circle prompt instead of a job selection. Its target id
        // is the company and the position joined by a comma, so company X and position Y give
        // "X,Y". Any other degree opens a job selection in REQUEST_JOB mode.
        if (job.getUser().getDegree() == 0) {
            StringBuilder targetIdBuilder = new StringBuilder();
            targetIdBuilder.append(job.getCompany()).append(",").append(job.getPosition());
            actionSender.sendCirclePrompt(this.circleType, targetIdBuilder.toString(), this.circleId, job.getUser().getUid());
        } else {
            actionSender.sendJobSelectAlt(listener, this.job, ContactListFragment.RequestMode.REQUEST_JOB, job.getUser().getUid());
        }
    }

    void onPraiseClick() {
        super.praise();
    }

    void onCommentClick() {
        super.comment();
    }

    void onShareClick() {
        super.share();
    }

    public void bindTitleListener() {
        // Connects the title bar's right button to onRightClick.
        titleBar.setRightListener(this);
    }

    @Override
    public void onRightClick(TitleBar titleBar) {
        // Shows a new AnnotatedMainFragment first, then pops a fragment from the activity's stack.
        AnnotatedMainFragment fragment = new AnnotatedMainFragment();
        getBaseActivity().showFragment(fragment);
        ((BaseActivity) getBaseContext()).popFragment();
    }
}
