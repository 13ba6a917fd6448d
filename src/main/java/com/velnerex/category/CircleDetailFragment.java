/*
 * Shows one circle post (news, person or job) and handles its actions: praise, comment, share,
 * collect, report, a confirmed delete or close, and forward. loadDetail either uses an event
 * handed in through setCircleEvent or fetches it by id through detailCallback. When it uses the
 * event, it copies the event's type, id and praise flag and updates three relation holders:
 * publisher, author and recommended person. Those relations decide whether forwarding is allowed
 * and set up the bottom menu. Server calls reply through callback objects that hold this fragment
 * as owner, and changes appear by refreshing the list view's adapter.
 */
package com.velnerex.category;

import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.event.CircleType;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.CircleItemArticle;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.protocol.object.Comment;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.UrlTools;
import com.velnerex.view.popup.CircleDetailMenuPop;
import com.velnerex.view.popup.CircleDetailMenuPop_;
import com.velnerex.view.popup.SharePopupView;
import com.velnerex.view.popup.SharePopupView_;

public class CircleDetailFragment extends BaseFragment implements TitleBar.OnBackClickListener, CircleDetailMenuPop.Listener, SharePopupView.ShareCallback {

    /**
     * Taken from the event in loadDetail; findAuthor, bindUsers and the menu all depend on it.
     */
    protected CircleType circleType;
    protected int circleId;

    protected CircleEvent circleEvent;
    protected CircleListView listView;

    /**
     * Current praise state; praise() asks the server for its opposite, so false sends true.
     */
    protected boolean praised;
    /**
     * praise() sends a request only while this is false and sets it right after sending, so
     * repeated taps send one request.
     */
    boolean praiseSent;
    /**
     * Shown in the menu as the favourite state; onFirstClick asks the server for the opposite
     * value.
     */
    protected boolean collected;
    /**
     * A new Comment is made on each comment() call and handed to the comment page as its target.
     */
    protected Comment comment;

    /**
     * loadDetail calls methods on these three without null checks, so they must already hold
     * objects before it runs.
     */
    RelationState publisherRelation;
    RelationState authorRelation;
    RelationState personRelation;


    @Override
    public void onBackClick(TitleBar titleBar) {
        // The title bar's back button opens the action menu instead of leaving. The menu gets the
        // post type, favourite state and publisher relation, and its choices come back through the
        // click methods below.
        CircleDetailMenuPop circleDetailMenuPop = CircleDetailMenuPop_.create(this.getBaseContext(), null);
        circleDetailMenuPop.setCircleType(this.circleType);
        circleDetailMenuPop.setFavorited(this.collected);
        circleDetailMenuPop.setListener(this);
        circleDetailMenuPop.setRelation(this.publisherRelation);
        this.getBaseActivity().showPopupBottom(circleDetailMenuPop);
    }

    public void setCircleEvent(CircleEvent circleEvent) {
        // A null event is ignored, so an earlier event is kept; loadDetail fetches by id only when
        // no event was ever set.
        if (circleEvent != null) {
            this.circleEvent = circleEvent;
        }
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setListView(CircleListView listView) {
        // A null list view is ignored; many methods here call listView without a check, so one
        // must be set first.
        if (listView != null) {
            this.listView = listView;
        }
    }

    void onPraiseChanged(boolean praised) {
        listView.refreshAdapter();
    }

    void onCollectChanged(boolean praised) {
        listView.refreshAdapter();
    }

    protected void refreshList() {
        listView.refreshAdapter();
    }

    @Override
    protected void onParentChanged() {
        refreshList();
    }

    void praise() {
        showDebugToast("img_praise");
        PraiseCallback callback = new PraiseCallback(this);
        if (!this.praiseSent) {
            // praised itself is not flipped here; the request carries the wanted state, not a
            // toggle command.
            this.protocolService.praiseCircle(callback, this.circleId, !this.praised);
            this.praiseSent = true;
        }
    }

    void comment() {
        showDebugToast("img_comment");
        CommentFragment addCommentFragment = new CommentFragmentWrapper();
        this.comment = new Comment();
        addCommentFragment.setTargetComment(this.comment);
        addCommentFragment.setParentFragment(this);
        addCommentFragment.setCircleEvent(this.circleEvent);
        pushFragment(addCommentFragment);
    }

    void share() {
        showDebugToast("img_share");

        UrlTools urlTools = UrlTools.getInstance();
        // With no event loaded, share does nothing.
        if (this.circleEvent != null) {
            SharePopupView sharePopupView = SharePopupView_.create(this.getBaseActivity(), null);
            sharePopupView.setCallback(this);
            // The greeting reads the session user's name, so a logged-in user is required.
            String shareContent = "来自您的朋友 " + this.userSession.getUser().getName() + " ";
            urlTools.setUserId(this.userSession.getUserId());

            // getUrlString is read only after buildShareText, because that call is where the URL
            // for the post type is built.
            shareContent = buildShareText(urlTools, sharePopupView, shareContent);
            sharePopupView.setUrl(urlTools.getUrlString());
            sharePopupView.setContent(shareContent);
            this.getBaseActivity().showPopupBottom(sharePopupView);
        }
    }

    private String buildShareText(UrlTools urlTools, SharePopupView sharePopupView, String shareContent) {
        // A type outside the three cases leaves only the greeting, with no URL built and no image
        // set. Job example: company A and position B add "A招聘B。您要不要来看一下？" after the job line.
        switch (this.circleEvent.getCircleType()) {
            case CIRCLE_NEWS:
                CircleItemArticle article = this.circleEvent.getArticle();
                shareContent += "的倾情分享：职场新鲜事儿\n";
                shareContent += article.getContent();
                urlTools.buildEventUrl(this.circleEvent, CircleType.CIRCLE_NEWS);
                sharePopupView.setImage("http://img.imagecdn.example/default/1/app/1.png@!small");
                break;
            case CIRCLE_PERSON:
                CircleItemPerson person = this.circleEvent.getPerson();
                shareContent += "倾情推荐的一个靠谱的人：点击详情看看您对Ta感不感兴趣？";
                urlTools.buildEventUrl(this.circleEvent, CircleType.CIRCLE_PERSON);
                sharePopupView.setImage(person.getHeadIcon());
                break;
            case CIRCLE_JOB:
                CircleItemJob job = this.circleEvent.getJob();
                shareContent += "倾情推荐的一个靠谱的工作机会：\n";
                shareContent += job.getCompany() + "招聘" + job.getPosition() + "。您要不要来看一下？";
                urlTools.buildEventUrl(this.circleEvent, CircleType.CIRCLE_JOB);
                sharePopupView.setImage("http://www.sharesite.example/wx/company_pic.png");
                break;
        }
        return shareContent;
    }

    // Uses the given event if present, otherwise loads it by id
    void loadDetail() {
        if (this.circleEvent != null) {
            // The type is set before bindUsers because findAuthor and the person check both test
            // it; a null type would make the switch throw NullPointerException.
            this.circleType = this.circleEvent.getCircleType();
            bindUsers();
            this.circleId = this.circleEvent.getCircleid();
            this.praised = this.circleEvent.isIspraise();
        } else {
            fetchDetail();
        }
    }

    private void fetchDetail() {
        // The reply goes to detailCallback, which is created with this fragment as owner.
        protocolService.fetchShareCircleMessage(this.detailCallback, this.circleId);
    }

    private void bindUsers() {
        // The author comes from the article, person or job, chosen by the type; the publisher is
        // the event's own user.
        User author = findAuthor(this.circleEvent);
        this.publisherRelation.updateRelationForUser(this.circleEvent.getUser());
        if (author != null) {
            this.authorRelation.updateRelationForUser(author);
        }
        if (this.circleType == CircleType.CIRCLE_PERSON) {
            // Only person posts fill personRelation, from the person's id and degree; onForward
            // reads it only for person posts.
            this.personRelation.updateRelation(this.circleEvent.getPerson().getPersonid(), this.circleEvent.getPerson().getDegree());
        }
    }

    private User findAuthor(CircleEvent circleEvent1) {
        // Stays null for any other type, and bindUsers then leaves authorRelation unchanged.
        User user = null;
        switch (this.circleType) {
            case CIRCLE_NEWS:
                user = circleEvent1.getArticle().getUser();
                break;
            case CIRCLE_PERSON:
                user = circleEvent1.getPerson().getUser();
                break;
            case CIRCLE_JOB:
                user = circleEvent1.getJob().getUser();
                break;
        }
        return user;
    }

    @Override
    public void onFirstClick() {
        showDebugToast("collect");
        CollectCallback callback = new CollectCallback(this);
        // The server takes the state wanted, the opposite of the current one.
        this.protocolService.collectCircle(callback, this.circleId, !this.collected);
    }

    @Override
    public void onSecondClick() {
    }

    @Override
    public void onThirdClick() {
        showDebugToast("report");
        ReportsCallback callback = new ReportsCallback(this);
        // Only the report list is fetched here; ReportsCallback handles the reply with this
        // fragment as owner.
        this.protocolService.fetchReports(callback);
    }

    @Override
    public void onFourthClick() {
    }

    @Override
    public void onFifthClick() {

        // Job posts are closed and others deleted, so only the wording of the confirmation
        // changes; ShareDialogListener receives the answer.
        String string = this.circleEvent.getCircleType() == CircleType.CIRCLE_JOB ? "确定关闭该信息?" : "确定删除该信息?";
        StringUtils.showConfirmDialog(this.getBaseActivity(), string, new ShareDialogListener(this));
    }

    @Override
    public void onSixthClick() {
    }

    @Override
    public void onForward() {

        // Forwarding is refused if you published the post. For a relayed post, the original author
        // must be a direct friend other than you. For a person post, the person must be a direct
        // friend other than you.
        if (publisherRelation.isMyself()) {
            showToast("不能转发自己发布的信息！");
        } else {
            if (this.circleEvent.isIsrelay()) {
                if (authorRelation.isMyself()) {
                    showToast("不能转发自己发布的信息！");
                    return;
                }
                if (!authorRelation.isDirectFriend()) {
                    showToast("您与TA不是好友，不能转发TA的信息！");
                    return;
                }
            }
            if (this.circleEvent.getCircleType() == CircleType.CIRCLE_PERSON) {
                if (personRelation.isMyself()) {
                    showToast("不能转发自己的牛人信息！");
                    return;
                }
                if (!personRelation.isDirectFriend()) {
                    showToast("您与该牛人不是好友，不能转发TA的牛人信息！");
                    return;
                }
            }
            // The share page gets the same list view and event.
            ShareFragment shareFragment = new ShareFragmentImpl();
            shareFragment.setCircleListView(this.listView);
            shareFragment.setCircleEvent(this.circleEvent);
            pushFragment(shareFragment);
        }
    }

    public void setCollected(boolean collected)
    {
        this.collected = collected;
    }

    /**
     * Field initializers run when the object is built, so both callbacks hold this fragment as
     * owner from the start.
     */
    RestManager.ProtocolCallback detailCallback = new DetailCallback(this);
    RestManager.ProtocolCallback commentCallback = new DeleteCallback(this);
}
