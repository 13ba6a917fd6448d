/*
 * Hosts the four-tab main screen. A non-swiping pager holds the circle, contacts, events and
 * about-me pages, and a row of tab buttons selects among them. initTabs sets the icons, selects
 * the circle tab, subscribes to unread-count changes and installs the pager adapter. From onResume
 * until onStop the fragment listens to chat events; new messages, offline messages and
 * conversation-list changes post MainRefreshTask to the UI thread, which refreshes the contacts
 * badge. currentPage records the shown page so the contacts badge stays off while that page is
 * visible.
 */
package com.velnerex.fragment;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.velnerex.applib.controller.AppContext;
import com.velnerex.api.MessageCountLoader;
import com.velnerex.base.BaseFragment;
import com.velnerex.category.CircleMainFragmentWrapper;
import com.velnerex.chat.controller.ContactsFragment;
import com.velnerex.chat.controller.ContactsListBaseFragment;
import com.velnerex.events.ui.IboleFragment;
import com.velnerex.main.profile.AboutMeFragmentImpl;
import com.velnerex.protocol.NewMessageCount;
import com.velnerex.view.common.MainTabbarButton;
import com.velnerex.view.custom.ViewPagerWithoutScrolling;
import com.umeng.analytics.MobclickAgent;

import java.util.Hashtable;

public class MainFragment extends BaseFragment implements EMEventListener,MessageCountLoader.MessageCountListener {

    /**
     * Created once in setupPager; getCount fixes the pager at four pages.
     */
    private MainPagerAdapter pagerAdapter;
    ViewPagerWithoutScrolling viewPager;
    MainTabbarButton circleButton;
    /**
     * Index of the shown page as set by the show methods: 0 circle, 1 contacts, 2 events, 3
     * about-me.
     */
    private int currentPage = 0;

    /**
     * Supplies the counts read by setTabIcons. After initTabs subscribes, it pushes changes to
     * onCountChanged.
     */
    MessageCountLoader unreadManager;

    MainTabbarButton eventsButton;
    MainTabbarButton contactsButton;
    MainTabbarButton aboutMeButton;
    /**
     * Assigned only when the adapter builds page 1, so it stays null until then.
     */
    ContactsListBaseFragment contactsFragment; //联系人列表
    MainFragment mainFragment;//本类的引用

    /**
     * The currently highlighted tab button; null until the first selectTab call.
     */
    MainTabbarButton selectedButton;

    Drawable circleIconNormal;
    Drawable circleIconSelected;
    Drawable eventsIconNormal;
    Drawable eventsIconSelected;
    Drawable contactsIconNormal;
    Drawable contactsIconSelected;
    Drawable aboutMeIconNormal;
    Drawable aboutMeIconSelected;


    /**
     * Chat event registration here is paired with unregistration in onStop, not in onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen"); //统计页面
        //注册message listener
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[] {
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventConversationListChanged
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops chat callbacks once the fragment is stopped, so MainRefreshTask is no longer
        // posted.
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page span that onResume opened under the same name.
        MobclickAgent.onPageEnd("MainScreen");
    }

    /**
     * 未读消息的监听回调
     */
    @Override
    public void onCountChanged(NewMessageCount unread) {
        // The circle button lights on any non-zero circle count, and the events button shows the
        // events total as given.
        circleButton.setActive(unread.getCircle() != 0);
        eventsButton.setUnreadCount(unread.getIboleAll());
    }

    /**
     * 初始化tab布局
     */
    void initTabs() {
        // Reads unreadManager and the icon drawables at once, so both must already be assigned.
        setTabIcons();
        // Selecting the circle tab first sets currentPage to 0 before updateContactsBadge runs
        // below.
        showCircleTab();
        unreadManager.addMessageCountListener(this);
        // Building page 1 reads the unread chat count to set the contacts page's new-message
        // marker.
        setupPager();

        mainFragment = this;
        //在进行联系人显示时判断已读
        updateContactsBadge();
    }

    void showCircleTab() {
        selectTab(circleButton);

        // Passing false jumps to the page without the smooth-scroll animation.
        viewPager.setCurrentItem(0, false);
        currentPage = 0;
    }

    void showContactsTab() {
        selectTab(contactsButton);

        viewPager.setCurrentItem(1, false);
        // Depends on contactsFragment, which exists only once the adapter has created page 1.
        contactsFragment.onLoadingFinished();
        // Opening contacts clears its badge, and updateContactsBadge keeps it off while
        // currentPage is 1.
        contactsButton.setActive(false);
        currentPage = 1;
    }

    void showEventsTab() {
        selectTab(eventsButton);

        viewPager.setCurrentItem(2, false);
        currentPage = 2;
    }

    void showAboutMeTab() {
        selectTab(aboutMeButton);

        viewPager.setCurrentItem(3, false);
        currentPage = 3;
    }

    private void setTabIcons() {
        // Takes a snapshot of the current counts so the badges are right before any change
        // callback arrives.
        NewMessageCount unread = unreadManager.getMessageCount();
        circleButton.setNormalDrawable(circleIconNormal);
        circleButton.setSelectedDrawable(circleIconSelected);
        circleButton.setTitle("三角地");
        circleButton.setActive(unread.getCircle() != 0);

        contactsButton.setNormalDrawable(contactsIconNormal);
        contactsButton.setSelectedDrawable(contactsIconSelected);
        contactsButton.setTitle("花名册");

        eventsButton.setNormalDrawable(eventsIconNormal);
        eventsButton.setSelectedDrawable(eventsIconSelected);
        eventsButton.setTitle("i伯乐");
        eventsButton.setUnreadCount(unread.getIboleAll());

        aboutMeButton.setNormalDrawable(aboutMeIconNormal);
        aboutMeButton.setSelectedDrawable(aboutMeIconSelected);
        aboutMeButton.setTitle("我的");
    }

    private void selectTab(MainTabbarButton button) {
        // Keeps a single highlighted tab by deselecting the previous one before selecting the new
        // one. The first call has nothing to deselect.
        if (selectedButton != null) {
            selectedButton.deselect();
        }
        selectedButton = button;
        selectedButton.select();
    }

    private void setupPager() {
        pagerAdapter = new MainPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // An offscreen limit equal to the page count (4) keeps every page alive, so switching tabs
        // does not destroy pages.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
    }

    /**
     * Maps positions 0 to 3 to new page fragments; any other position returns null.
     */
    public class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            logMessage("getItem:" + i);
            BaseFragment fragment = null;
            switch (i) {
                case 0:
                    fragment = new CircleMainFragmentWrapper();
                    break;
                case 1:
                    fragment = new ContactsFragment();
                    contactsFragment = (ContactsListBaseFragment)fragment;
                    contactsFragment.setTabbarButton(contactsButton);
                    // Example: 3 unread chat messages give newCount 3, so the marker is shown; 0
                    // hides it.
                    int newCount = getUnreadCount();
                    if(newCount>0){
                        contactsFragment.setNewMsgVisible(true);
                    }else{
                        contactsFragment.setNewMsgVisible(false);
                    }
                    break;
                case 2:
                    fragment = new IboleFragment();
                    break;
                case 3:
                    fragment = new AboutMeFragmentImpl();
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every item as no longer present, which makes the pager destroy and
            // re-instantiate its items on notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Must match the four cases in getItem and the indexes used by the show methods.
            return 4;
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Nothing touches views here; UI work is posted to the UI thread through refreshTabsOnUi.
        switch (event.getEvent()) {
            case EventNewMessage: {
                // A new message is saved to the local message table first. With no break, control
                // then falls through into the refresh shared with the other two events.
                EMMessage message = (EMMessage) event.getData();
                //保存新消息到消息数据表
                AppContext.getInstance().getMessageDao().saveMessage(message);
            }
            case EventConversationListChanged:
            case EventOfflineMessage: {
                refreshTabsOnUi();
                break;
            }

            default:
                break;
        }
    }

    private void refreshTabsOnUi() {
        // Posts MainRefreshTask to the UI thread, so the fragment must still have its base
        // activity.
        getBaseActivity().runOnUiThread(new MainRefreshTask(this));
    }

    //联系人按钮显示
    public void updateContactsBadge() {
        int newCount = getUnreadCount();
        if(newCount>0){
            // Unread chats light the contacts button only while another page is shown; on page 1
            // the button is left as it is.
            if (currentPage != 1) {
                //显示按钮
                contactsButton.setActive(true);
            }
        }else{
            //不显示按钮
            contactsButton.setActive(false);
        }
    }

    //未读消息总数，不计聊天室的未读消息
    public int getUnreadCount() {

        int totalUnreadMessage = 0;

        // Total unread count across all conversations; chat-room unread messages are subtracted
        // from it below.
        totalUnreadMessage = EMChatManager.getInstance().getUnreadMsgsCount();

        //过滤掉聊天室的未读信息数
        int chatRoomCount = 0;
        //获取所有的消息记录
        Hashtable hashtable=EMChatManager.getInstance().getAllConversations();
        for(Object key:hashtable.keySet()){
            EMConversation conversation = (EMConversation)hashtable.get(key);
            // Only chat-room conversations are summed, so unread counts of every other
            // conversation type stay in the total.
            if(conversation.getType()== EMConversation.EMConversationType.ChatRoom){
                chatRoomCount+=conversation.getUnreadMsgCount();
            }
        }
        // Example: 9 unread in total with chat rooms holding 2 and 3 gives 9 - 5 = 4.
        totalUnreadMessage = totalUnreadMessage-chatRoomCount;

        return totalUnreadMessage;
    }
}
