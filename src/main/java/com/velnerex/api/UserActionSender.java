package com.velnerex.api;

import com.velnerex.MainActivity;
import com.velnerex.GuideFragment;
import com.velnerex.LoginGuideFragment;
import com.velnerex.activity.UserInfoActivity;
import com.velnerex.base.BaseController;
import com.velnerex.base.BaseFragment;
import com.velnerex.category.JobDetailFragment;
import com.velnerex.category.JobDetailBaseFragment;
import com.velnerex.category.PersonPublishBase;
import com.velnerex.category.PersonPublishFragment;
import com.velnerex.resume.edit.UserInfoMainFragment;
import com.velnerex.resume.edit.UserProfileFragment;
import com.velnerex.chat.controller.ContactsListBaseFragment;
import com.velnerex.chat.conversation.BaseRequest;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.chat.conversation.ConversationListFragment;
import com.velnerex.chat.conversation.EmConversationHistoryFragment;
import com.velnerex.circle.main.CircleMainFragment;
import com.velnerex.circle.main.CircleShareDialog;
import com.velnerex.event.CircleType;
import com.velnerex.events.ui.JobRequestDetailFragment;
import com.velnerex.events.ui.JobRequestDetailListFragment;
import com.velnerex.fragment2.BaseWebFragment;
import com.velnerex.fragment2.ContactListFragment;
import com.velnerex.fragment2.ContactSelectFragment;
import com.velnerex.fragment2.ContactSelectFragmentImpl;
import com.velnerex.fragment2.PersonSelectFragment;
import com.velnerex.fragment2.ReasonDetailFragment;
import com.velnerex.fragment2.TextInfoFragment;
import com.velnerex.fragment2.WebViewFragment;
import com.velnerex.prompt.FailedPromptFragment;
import com.velnerex.prompt.SuccessPromptFragment;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.JobReqEvent;
import com.velnerex.protocol.object.User;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.resume.edit.UserHomeFragment;
import com.velnerex.util2.StringUtils;

/**
 * 由用户行为触发，打开对应的界面
 */
public class UserActionSender extends BaseController {
    private UserInfoActivity userInfoActivity;
    ConversationListFragment conversationFragment;

    /*
    进入个人信息页面，传入用户id
     */
    public void sendUserInfo(int uid) {
        sendUserInfoWithMode(uid, 0);
    }

    /*
    进入个人信息页面，传入uid和访问模式
     */
    public void sendUserInfoWithMode(int uid, int mode) {
        sendUserInfoFull(uid, mode, 0);
    }

    /*
    进入个人信息页面，只使用用户id，其余参数未使用
     */
    public void sendUserInfoFull(int uid, int degree, int mode) {
        UserHomeFragment userInfo = new InjectedUserHomeFragment();
        userInfo.setUserId(uid);
        showFragment(userInfo);
    }

    /*
    进入个人信息页面，传入user对象
     */
    public void sendUserDegree(User user, int fromFlag) {
        if (user!=null){
            sendUserInfoFull(user.getUid(), user.getDegree(), fromFlag);
        }
    }

    /**
     * 传入uid和状态值，打开对应页面
     */
    public void sendFollowState(int uid, int contact) {
        UserProfileFragment contact1 = new UserInfoMainFragment();
        contact1.setUserId(uid);
        contact1.setStatus(contact);
        showFragment(contact1);
    }

    /**
     * 进入联系人选择页，传入选择监听器
     */
    public void sendContactSelect(ContactSelectFragment.SelectionListener listener) {
        ContactSelectFragment selectFragment = new ContactSelectFragmentImpl();
        selectFragment.setSelectionListener(listener);
        // On the back stack: the listener pops it once a contact is chosen, and back closes it.
        setCurrentFragment(selectFragment);
    }

    /**
     * 进入联系人选择页，传入选择监听器和选择模式
     */
    public void sendContactSelectWithMode(ContactSelectFragment.SelectionListener listener, int mode) {
        ContactSelectFragment selectFragment = new ContactSelectFragmentImpl();
        selectFragment.setSelectionListener(listener);
        selectFragment.setTargetUid(mode);
        showFragment(selectFragment);
    }

    public void sendJobSelect(ContactSelectFragment.SelectionListener listener, CircleItemJob job, ContactListFragment.RequestMode mode, int from) {
        ContactListFragment contactList = new PersonSelectFragment();
        contactList.setActionHandler(listener);
        contactList.setRequestMode(mode);
        contactList.setExceptionalId(from);
        contactList.setJobItem(job);
        showFragment(contactList);
    }

    public void sendJobSelectAlt(ContactSelectFragment.SelectionListener listener, CircleItemJob job, ContactListFragment.RequestMode mode, int from) {
        ContactListFragment contactList = new PersonSelectFragment();
        contactList.setActionHandler(listener);
        contactList.setRequestMode(mode);
        contactList.setTargetUid(from);
        contactList.setJobItem(job);
        showFragment(contactList);
    }

    public void sendCheckUser(ContactSelectFragment.SelectionListener listener, CheckUser user, ContactListFragment.RequestMode mode) {
        ContactListFragment contactList = new PersonSelectFragment();
        contactList.setActionHandler(listener);
        contactList.setRequestMode(mode);
        contactList.setCheckUser(user);
        contactList.setTargetUid(user.getCheckuid());
        setCurrentFragment(contactList);
    }

    public void sendCheckUserAlt(ContactSelectFragment.SelectionListener listener, CheckUser user, ContactListFragment.RequestMode mode) {
        ContactListFragment contactList = new PersonSelectFragment();
        contactList.setActionHandler(listener);
        contactList.setRequestMode(mode);
        contactList.setCheckUser(user);
        contactList.setExceptionalId(user.getCheckuid());
        showFragment(contactList);
    }

    /**
     * 进入联系人选择页，传入选择监听器和选择模式；已绑定UserInfoActivity时在其中显示
     */
    public void sendContactSelectToActivity(ContactSelectFragment.SelectionListener listener, int mode) {
        ContactSelectFragment selectFragment = new ContactSelectFragmentImpl();
        selectFragment.setSelectionListener(listener);
        selectFragment.setExceptionalId(mode);
        if (userInfoActivity != null) {
            userInfoActivity.setCurrentFragment(selectFragment);
            userInfoActivity.enterFragmentMode();
        } else {
            showFragment(selectFragment);
        }
    }


    /**
     * 打开网页，需要传入mTitle 和 Url(用于跳转页面的URL)
     *
     * @param mTitle      标题
     * @param mTargetUrl  目标url
     */
    public void sendNickname(String mTitle, String mTargetUrl) {
        BaseWebFragment webViewFragment = new WebViewFragment();
        webViewFragment.setTitle(mTitle);
        webViewFragment.setUrl(mTargetUrl);
        setCurrentFragment(webViewFragment);
    }

    /**
     * 传入当前负责处理UserInfoActivity的对象，记下以备用
     */
    public void bindUserInfoView(UserInfoActivity userInfoActivity) {
        this.userInfoActivity = userInfoActivity;
    }


    /**
     * 显示成功提示小窗
     */
    public void sendCircleType(CircleType eventAction, String string, int id) {
        CircleShareDialog circleShareDialog = new SuccessPromptFragment();
        circleShareDialog.init(eventAction, string, id, -1);
        // On the back stack, so that its "知道了" and the back key close it.
        setCurrentFragment(circleShareDialog);
    }

    /**
     * 显示失败提示小窗
     */
    public void sendCirclePrompt(CircleType eventAction, String string, int id, int whichHeader) {
        CircleShareDialog circleShareDialog = new FailedPromptFragment();
        circleShareDialog.init(eventAction, string, id, whichHeader);
        // On the back stack, so that a sent request, "知道了" and the back key close it.
        setCurrentFragment(circleShareDialog);
    }

    /**
     * 传入JobReqEvent对象event，开启JobRequestDetailFragment
     */
    public void sendJobRequest(JobReqEvent event) {
        JobRequestDetailListFragment requestList = new JobRequestDetailFragment();
        requestList.setJobReqEvent(event);
        showFragment(requestList);
    }

    /**
     * 传入CircleMainFragment对象mainFragment和圈子id：circleId，开启PersonPublishFragment
     */
    public void sendCirclePerson(CircleMainFragment mainFragment, int circleId) {
        PersonPublishBase personPublishFragment = new PersonPublishFragment();
        personPublishFragment.setMainFragment(mainFragment);
        personPublishFragment.setCircleId(circleId);
        showFragment(personPublishFragment);
    }

    /**
     * 传入CheckUser对象checkUser，开启PersonPublishFragment
     */
    public void sendCheckUserInfo(CheckUser checkUser) {
        PersonPublishBase personPublishFragment = new PersonPublishFragment();
        personPublishFragment.setCheckUser(checkUser);
        showFragment(personPublishFragment);
    }

    /**
     * 开启EmConversationHistoryFragment，加载conversationFragment
     */
    public void loadUserInfo() {
        conversationFragment = new EmConversationHistoryFragment();
        // On the back stack, so that back closes it.
        setCurrentFragment(conversationFragment);
    }

    /**
     * 刷新conversationFragment的会话列表
     */
    public void cancelUserInfoLoad() {
        if (conversationFragment != null) {
            conversationFragment.refreshConversations();
        }
    }

    public void sendForwardUser(User user, BaseFragment fragment) {
        BaseRequest chatFragment = new ChatFragment();
        chatFragment.setUser(user);
        chatFragment.setChatType(1);
        chatFragment.setContactsFragment((ContactsListBaseFragment) fragment);
        // On the back stack, so that back closes it.
        setCurrentFragment(chatFragment);
    }

    /**
     * 开启JobDetailFragment
     */
    public void sendJobDetail(int id) {
        JobDetailBaseFragment jobDet = new JobDetailFragment();
        jobDet.setJobId(id);
        showFragment(jobDet);
    }

    /**
     * 传入圈子id，开启职位详情页，由详情页按id加载
     */
    public void showCircle(int circleId) {
        JobDetailBaseFragment jobDet = new JobDetailFragment();
        jobDet.setCircleId(circleId);
        showFragment(jobDet);
    }

    public void sendMainActivity(MainActivity activity) {

        GuideFragment fragment = new LoginGuideFragment();
        fragment.setHost(activity);
        activity.setCurrentFragment(fragment);
    }

    public void sendPhoneCheck(String phone) {
        if (!StringUtils.isEmpty(phone)) {
            TextInfoFragment fragment = new ReasonDetailFragment();
            fragment.setText(phone);
            setCurrentFragment(fragment);
        }
    }


}
