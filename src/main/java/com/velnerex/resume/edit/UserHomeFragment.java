/*
 * Shows a user's profile page. It requests the record through protocolService with itself as
 * callback, stores the answer, updates relationManager with the user's check uid and degree, and
 * then binds the card, rows, buttons and title bar according to the relation that relationManager
 * reports. Click handlers push detail pages (album, resume, evaluation card, impressions, circle
 * feed, chat) that read userId, degree and the stored UserInfo, so they need setUserInfo to have
 * run first. Widget fields are package-private so a subclass can bind them before setupPage runs.
 */
package com.velnerex.resume.edit;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.RelationState;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseFragment;
import com.velnerex.event.CircleType;
import com.velnerex.event.RelationType;
import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.chat.conversation.BaseRequest;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.main.profile.CircleTabsFragment;
import com.velnerex.main.profile.CommonCircleFragment;
import com.velnerex.fragment2.ContactListFragment;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.fragment2.PhotoManageFragment;
import com.velnerex.fragment2.PhotoViewFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.Photo;
import com.velnerex.protocol.object.User;
import com.velnerex.protocol.object.UserToCheckUser;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.common.UserInfoCardView;
import com.velnerex.view.custom.DelayButton;
import com.velnerex.view.itemView.StarsView;
import com.velnerex.view.popup.UserPageMenuPop;
import com.velnerex.view.popup.UserPageMenuPop_;

import java.util.ArrayList;

/**
 * Serves as the callback for fetchUserInfo, the listener for the remark editor and both title-bar
 * buttons, and the menu listener for the bottom popup.
 */
public class UserHomeFragment extends BaseFragment
        implements RestManager.ProtocolCallback
        , RemarkEditFragment.OnRemarkConfirmedListener
        , TitleBar.OnBackClickListener
        , TitleBar.OnRightClickListener
        , UserPageMenuPop.MenuListener
{

    protected void loadUserInfo()
    {
        // The answer arrives at this object's onSuccess or onFailure; userId must be set with
        // setUserId first, or 0, the field's default, is sent.
        protocolService.fetchUserInfo(this, userId);
    }

    public void setUserId(int userId)
    {
        this.userId = userId;
    }

    /**
     * Null until the first record is bound; click handlers, bindInfoCard and ShowNameCallback read
     * it.
     */
    UserInfo userInfo;
    int userId;
    /**
     * Copied from the record in setUserInfo; bindRelation, bindInfoCard and onPublish read it.
     */
    private CheckUser checkUser;
    /**
     * Taken from the usertocheckuser record; when that record is null it keeps its value from the
     * previous bind, or 0 before any bind. onShareClick branches on 0.
     */
    private int degree;
    /**
     * Starts at -1 and is passed unchanged to sendCirclePrompt by onShareClick.
     */
    private int shareSource = -1;

    /**
     * Relation state that bindRelation updates; every relation switch and isMyself check below
     * reads it.
     */
    protected RelationState relationManager;

    // widgets.
    // page title.
    TitleBar titleBar;
    // info card.
    UserInfoCardView infoCard;

    // contact rows.
    LinearLayout containerLayout;
    LinearLayout nameLayout;
    TextView nameText;
    LinearLayout telLayout;
    TextView telText;
    LinearLayout valuableLayout;
    TextView valuableText;

    // work imformation rows.
    LinearLayout companyLayout;
    TextView companyText;
    LinearLayout positionLayout;
    TextView positionText;
    LinearLayout experienceLayout;
    TextView experienceText;
    LinearLayout educationLayout;
    TextView educationText;
    LinearLayout workCityLayout;
    TextView workCityText;
    LinearLayout skillLayout;
    TextView skillText;
    LinearLayout skillLevelLayout;
    TextView skillLevelText;
    LinearLayout resumeLayout;
    TextView resumeText;
    LinearLayout evaluationLayout;
    TextView evaluationText;
    LinearLayout publishLayout;
    TextView publishText;

    // impression groups.
    LinearLayout impressionLayout;
    TagView tagView;

    // ability stars.
    StarsView starsView;

    // photo list.
    LinearLayout photosLayout;
    ImageView photoImage;

    // button layouts.
    RelativeLayout oneButtonLayout;
    LinearLayout twoButtonLayout;

    // single action button.
    DelayButton contactButton;

    // called after the views are bound.
    void setupPage()
    {
        // Needs titleBar bound; the subclass calls setupPage at the end of onViewChanged.
        // loadUserInfo goes through any override, so the injected page delays the fetch.
        titleBar.setTitle("个人主页");

        // start load user info.
        loadUserInfo();
    }

    // RestManager.ProtocolCallback Interface - callback of protocolService.fetchUserInfo.
    @Override
    public void onSuccess(Protocol result)
    {
        // A false result is dropped without a toast, and only onFailure shows one; setUserInfo
        // goes through the override, so the injected page binds 200 ms later.
        if (result.getResult() == true)
        {
            // The cast assumes fetchUserInfo always answers with a UserInfo.
            setUserInfo((UserInfo) result);
        }
    }

    /**
     * Only shows a retry toast; the page keeps whatever it showed before.
     */
    @Override
    public void onFailure()
    {
        showToast("获取用户信息失败，请重试！");
    }

    @Override
    public boolean isActive()
    {
        return true;
    }

    // set user info. run on UI thread.
    protected void setUserInfo(UserInfo userInfo)
    {
        // set user info and rebind view.
        logMessage("setUserInfo");
        // A null record is ignored, leaving the earlier state and views in place.
        if (userInfo != null)
        {
            // store data.
            this.userInfo = userInfo;
            // checkUser must be stored before bindRelation reads its check uid, and bindRelation
            // must run before fillUserFields, because fillUserFields switches on the relation it
            // sets.
            this.checkUser = userInfo.getCheckuser();
            User usertocheckuser = userInfo.getUsertocheckuser();
            if (usertocheckuser != null)
            {
                this.degree = usertocheckuser.getDegree();
            }

            // bind relation.
            bindRelation();

            // fill user fields.
            // 填充用户信息
            fillUserFields();
        }
    }

    /**
     * Sets the state that getRelation and isMyself report for the rest of this bind.
     */
    private void bindRelation()
    {
        // bind the user id and degree.
        relationManager.updateRelation(checkUser.getCheckuid(), degree);
    }

    /**
     * Reads the checkuser record straight from userInfo rather than the checkUser field; both come
     * from the same setUserInfo call.
     */
    private void fillUserFields()
    {
        // update button layout.
        updateButtonLayout();
        // update photo icon.
        showPhotos(userInfo);
        // update info card.
        bindInfoCard(userInfo);
        // update title bar.
        updateTitleBar();
        // update row states.
        CheckUser checkUser = userInfo.getCheckuser();
        updateContactRows(checkUser);
        // update ability components.
        this.starsView.setRating(checkUser.getV123());
        // update impression tags.
        this.tagView.setTags(checkUser.getTag());
        // valuable people count.
        int valuablePeople = checkUser.getValuableperson();
        // details.
        // name
        String name = userInfo.getCheckuser().getName();
        nameText.setText(name);
        // telphone
        String tel = checkUser.getMobile();
        // A null or empty mobile leaves the phone text as it was, so a number from an earlier bind
        // stays.
        if (!TextUtils.isEmpty(tel))
        {
            telText.setText(tel);
        }
        // valuable people.
        valuableText.setText(new StringBuilder().append(valuablePeople).toString());
        // company.
        companyText.setText(checkUser.getCompany());
        // position.
        positionText.setText(checkUser.getPosition());
        // workcity.
        workCityText.setText(checkUser.getWorkcity());
        // 经验
        experienceText.setText(checkUser.getWorkyearInString());
        // education.
        educationText.setText(checkUser.getEducationInString());
        // skillDirection.
        skillText.setText(checkUser.getSkilldirInString());
        // skillLevel.
        skillLevelText.setText(checkUser.getSkilllevelInString());
    }

//修改成员信息
    @Override
    public void onEditName()
    {
        // Edits the record from the last bind and registers this page as the editor's parent.
        EditUserInfoFragment page = new UserInfoEditFragment();
        page.setUserInfo(userInfo);
        page.setParentFragment(this);
        pushFragment(page);
    }

    /**
     * Remark name waiting for the update's answer; ShowNameCallback copies it into userInfo only
     * when the result is true.
     */
    String showName;
    /**
     * One callback object, built with the page, serves every remark update.
     */
    RestManager.ProtocolCallback showNameCallback = new ShowNameCallback(this);

    @Override
    public void onConfirmed(String showName)
    {
        // Stored before the request so the callback can read it; a second confirm before the first
        // answer overwrites it.
        this.showName = showName;
        protocolService.updateRemarkName(showNameCallback, userId, showName);
    }

    /**
     * Reads the checkUser and userInfo fields, so setUserInfo must have stored them before this
     * runs.
     */
    private void bindInfoCard(UserInfo res)
    {
        // update the badge by relation first.
        updateCardButtons(userInfo.getUsertocheckuser());
        // bind data.
        infoCard.setCheckUser(checkUser);
        // bind user id.
        infoCard.setBadgeLevel(checkUser.getCheckuid());
        // bind relation.
        infoCard.setListener(relationManager);
        // bind valuable people count.
        int num = checkUser.getValuableperson();
        infoCard.setBadgeNum(num);
        // set display name.
        String name = userInfo.getShowName();
        this.infoCard.setName(name);
        String note = checkUser.getSelfevaluate();
        // A null or empty self-evaluation leaves the card's note untouched.
        if (!StringUtils.isEmpty(note))
        {
            this.infoCard.setNote(note);
        }
        // bind percent.
        this.infoCard.setPercent(this.checkUser.getKP());
        // bind gender drawable.
        Drawable genderDrawable = this.faceDrawables.getGenderDrawable(this.checkUser.getSex());
        this.infoCard.setGenderImage(genderDrawable);
        // bind avatar url.
        this.infoCard.setHeadUrl(this.checkUser.getHeadIcon());
        // Only on one's own page does the card show its tip image and receive this page.
        if (this.relationManager.isMyself())
        {
            this.infoCard.showTipImage();
            this.infoCard.setUserInfo(this);
        }
        else
        {
            this.infoCard.hideTipImage();
        }
    }

    /**
     * 显示不同样式的照片查看按钮
     * 
     * @param info
     */
    private void showPhotos(UserInfo info)
    {
        ArrayList<Photo> photolist = info.getPhotolist();
        // Two or more photos pick the stack icon and exactly one picks the single icon; a null or
        // empty list leaves the image as it was.
        if (photolist != null && photolist.size() > 0)
        {
            if (photolist.size() > 1)
            {
                photoImage.setImageResource(R.drawable.photos_user_page);
            }
            else if (photolist.size() == 1)
            {
                photoImage.setImageResource(R.drawable.photo_user_page);
            }
        }
    }

    //根据当前用户与被查看用户之间的关系更新标题栏
    private void updateTitleBar()
    {
        // Only direct friends and oneself set the page and back listener on the title bar; other
        // relations change nothing, so listeners from an earlier bind stay.
        switch (relationManager.getRelation())
        {
        case DIRECT_FRIEND:
            titleBar.setPage(this);
            titleBar.setBackListener(this);
            break;
        case MYSELF:
            titleBar.setPage(this);
            titleBar.setBackListener(this);
            break;
        default:
            break;
        }
    }

    // 根据关系显示或隐藏手机和星人币行
    private void updateContactRows(CheckUser checkUser)
    {
        // The phone row shows for direct friends and oneself, and the valuable row only for
        // oneself; every other relation, including any not listed, hides both.
        switch (relationManager.getRelation())
        {
        case NOT_RELATED:
            hideView(telLayout);
            hideView(valuableLayout);
            break;
        case DIRECT_FRIEND:
            // 显示手机
            showView(telLayout);
            // 隐藏星人币
            hideView(valuableLayout);
            break;
        case INDIRECT_FRIEND:
            hideView(telLayout);
            hideView(valuableLayout);
            break;
        case MYSELF:
            showView(telLayout);
            // 显示星人币
            showView(valuableLayout);
            break;
        default:
            hideView(telLayout);
            hideView(valuableLayout);
            break;
        }
    }

    
    // 只对自己的星人币进行显示和隐藏控制
    private void updateCardButtons(UserToCheckUser relation)
    {
        // One's own page hides the badge; for others resetBadge runs only when the record is
        // present and marks the user as valuable, and otherwise the badge is left as it was.
        if (this.relationManager.isMyself())
        {
            this.infoCard.hideBadge();
        }
        else
        {
            // relation is the record from getUsertocheckuser. It may be null, as in setUserInfo.
            if (relation != null && relation.isIsvaluableperson())
            {
                this.infoCard.resetBadge();
            }
        }
    }

    void onShareClick()
    {
        AddFriendCallback callback = new AddFriendCallback(this);

        // Degree 0 sends a circle prompt with the avatar, shareSource and userId; any other degree
        // opens the contact picker, and its pick goes to AddFriendCallback.
        if (this.degree == 0)
        {
            actionSender.sendCirclePrompt(CircleType.CIRCLE_PERSON, this.userInfo.getCheckuser().getHeadIcon(), this.shareSource, this.userId);
        }
        else
        {
            actionSender.sendCheckUser(callback, userInfo.getCheckuser(), ContactListFragment.RequestMode.REQUEST_PERSON);
        }

    }

    // open a chat with this user.
    void onGreetClick()
    {
        // Builds a plain User from the check record (avatar, check uid, name) to set up the chat
        // page; chat type 1 and a null contacts fragment are passed as given.
        CheckUser user = this.userInfo.getCheckuser();
        BaseRequest chat = new ChatFragment();
        final com.velnerex.protocol.object.User talkuser = new com.velnerex.protocol.object.User();
        talkuser.setHeadIcon(user.getHeadIcon());
        talkuser.setUid(user.getCheckuid());
        talkuser.setName(user.getName());
        chat.setUser(talkuser);
        chat.setChatType(1);
        chat.setContactsFragment(null);
        this.pushFragment(chat);
    }

    final void sendIntroMessage(int targetId, String reason)
    {
        // RecommendCallback supplies the picked contact's uid as targetId, and the viewed userId
        // is the second id; the toast shows right after sending, before any answer.
        this.protocolService.recommendFriends(this.protocolService.getCallback(), targetId, userId, reason);
        this.showToast("信息已经发送出去，请耐心等待回应...");
    }

    // 发送介绍信息
    void onRecommendClick()
    {
        RecommendCallback callback = new RecommendCallback(this);
        // The picker uses the alternate sender in recommend mode; the contact and typed reason
        // come back to RecommendCallback.sendIntroMessage.
        this.actionSender.sendCheckUserAlt(callback, userInfo.getCheckuser(), ContactListFragment.RequestMode.RECOMMEND_PERSON);
    }

    // show album.
    void onDetailClick()
    {
        PhotoManageFragment page = new PhotoViewFragment();
        // One's own album opens in SELF mode with group id and parent set; any other relation
        // opens in OTHER mode with no parent.
        switch (relationManager.getRelation())
        {
        case MYSELF:
            page.setUserInfo(userInfo);
            page.setDisplayMode(ImageViewerFragment.ImageViewerMode.SELF);
            page.setGroupId(userId);
            // the group id of this person is the person's user id.
            page.setParentFragment(this);
            pushFragment(page);
            break;
        default:
            page.setUserInfo(userInfo);
            page.setDisplayMode(ImageViewerFragment.ImageViewerMode.OTHER);
            pushFragment(page);
            break;
        }
    }

    // show resume.查看简历
    void onRecordClick()
    {
        ResumeFragment page = new ResumeScreen();
        // set target.
        page.setParentFragment(this);
        // The resume page gets userId and degree plus the check record from the last bind.
        page.setTarget(userId, degree);
        // set check user.
        page.onCheckUserLoaded(this.userInfo.getCheckuser());
        // push fragment.
        pushFragment(page);
    }

    // show check card.查看评价分数的卡片
    void onShowCardClick()
    {
        // The evaluation page gets both the check record and the relation record from the last
        // bind, but no parent.
        CheckUserFragment page = new EvaluationFragment();
        page.setTargetAndDegree(userId, degree);
        page.setCheckUser(userInfo.getCheckuser());
        page.setUserToCheck(userInfo.getUsertocheckuser());
        pushFragment(page);
    }

    // show impression.查看印象
    void onInviteClick()
    {
        // The impression page gets userId, degree, this page as parent and the check record.
        UserTagListFragment page = new UserImpressionFragment();
        page.setTargetAndDegree(userId, degree);
        page.setParentFragment(this);
        page.setCheckUser(userInfo.getCheckuser());
        pushFragment(page);
    }

    // 查看动态
    void onChatClick()
    {
        CircleTabsFragment page = new CommonCircleFragment();
        // One's own feed is pushed with no settings; for others the feed gets userId as its type
        // and the display name as its title.
        switch (relationManager.getRelation())
        {
        case MYSELF:
            pushFragment(page);
            break;
        default:
            // set param.
            page.setType(userId);
            page.setTitle(userInfo.getShowName());
            pushFragment(page);
            break;
        }
    }
    
    private void updateButtonLayout()
    {
        // Not-related and indirect users get the single-button layout, direct friends the
        // two-button one, and oneself neither; a relation not listed leaves both as they were.
        switch (relationManager.getRelation())
        {
        case NOT_RELATED:
            // show the first button.只有第一个按钮可见
            showView(oneButtonLayout);
            hideView(twoButtonLayout);
            break;
        case DIRECT_FRIEND:
            // show two buttons.两个按钮都可见
            showView(twoButtonLayout);
            hideView(oneButtonLayout);
            break;
        case INDIRECT_FRIEND:
            // show the first button.只有第一个按钮可见
            showView(oneButtonLayout);
            hideView(twoButtonLayout);
            break;
        case MYSELF:
            // 两个按钮都不可见
            hideView(oneButtonLayout);
            hideView(twoButtonLayout);
            break;
        }
    }

    @Override
    public void onEdit()
    {
        // Pushes the tag editor with this page as parent and as the postEvent argument.
        final RemarkEditFragment page = new TagEditFragment();
        // set parent fragment.
        page.setParentFragment(this);
        // set callback.
        page.postEvent(this);
        // push page
        this.pushFragment(page);
    }

    /**
     * Sends the checkUser stored by the last bind through actionSender.
     */
    @Override
    public void onPublish()
    {
        // 发表评审
        actionSender.sendCheckUserInfo(checkUser);
    }

    @Override
    public void onBackClick(TitleBar bar)
    {
        // The back button opens a bottom menu instead of leaving; the menu gets the MYSELF
        // relation on one's own page and DIRECT_FRIEND otherwise.
        final UserPageMenuPop pop = UserPageMenuPop_.create(this.getBaseContext(), null);
        if (relationManager.isMyself())
        {
            pop.setRelation(RelationType.MYSELF);
        }
        else
        {

            pop.setRelation(RelationType.DIRECT_FRIEND);
        }
        pop.setMenuListener(this);
        this.getBaseActivity().showPopupBottom(pop);
    }

    /**
     * ShowNameCallback calls this after a rename succeeds; the new fetch refreshes the page when
     * its answer arrives.
     */
    @Override
    protected void onParentChanged()
    {
        // reload user info, which rebinds the view.
        loadUserInfo();
        // propagate the parent changed callback.
        notifyParentChanged();
    }

    // listen to the title bar's right button.
    public void registerBackListener()
    {
        // Needs titleBar bound; the injected page runs this 300 ms after the call.
        titleBar.setRightListener(this);
    }

    // show the main fragment and leave this page.
    @Override
    public void onRightClick(TitleBar bar)
    {
        // A new main page is shown first and this page is popped afterwards; getBaseContext is
        // cast to BaseActivity for the pop.
        AnnotatedMainFragment page = new AnnotatedMainFragment();
        this.getBaseActivity().showFragment(page);
        // remove self.
        ((BaseActivity) this.getBaseContext()).popFragment();
    }
}
