package com.velnerex.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.base.BaseFragment;
import com.velnerex.chat.controller.AddByUsernameFragment;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.chat.conversation.EmConversationHistoryFragment;
import com.velnerex.events.ui.IboleFragment;
import com.velnerex.fragment.MainFragment;
import com.velnerex.view.common.EditTextWithDel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Each contacts job from the start, logged in, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest extends ContactsTestBase {

    @Test
    public void contactsTabListsFriendsByInitialLetterAndTapOpensChat() {
        Member me = new Member("13100000101", "Zhang");
        new Member("13100000102", "王小明").befriend(me);
        new Member("13100000103", "Bob").befriend(me);
        new Member("13100000104", "Alice").befriend(me);
        MainActivity_ activity = launchAs(me);

        View contacts = openContacts(activity);
        assertEquals(Arrays.asList("A", "Alice", "Acme/dev", "B", "Bob", "Acme/dev", "W", "王小明", "Acme/dev"),
                visibleTexts(contacts).subList(0, 9));

        ListView list = (ListView) contacts.findViewById(android.R.id.list);
        ViewGroup strip = (ViewGroup) contacts.findViewById(R.id.indexer_layout);
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, strip.getChildAt(23).getTop() + 5, 0)); // W
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, strip.getChildAt(23).getTop() + 5, 0));
        settle();
        assertTrue(visibleTexts(list.getSelectedView()).contains("王小明"));
        list.performItemClick(list.getChildAt(2), 2, 0);
        settle();
        assertTrue(current(activity) instanceof ChatFragment);
        assertTrue(visibleTexts(current(activity).getView()).contains("Bob"));
    }

    @Test
    public void addFriendByMobileSendsRequestFromTheUsersCard() {
        Member me = new Member("13100000201", "Zhang");
        Member other = new Member("13100000202", "Bob");
        MainActivity_ activity = launchAs(me);

        BaseFragment search = openAddMenuRow(activity, R.id.addBySearch);
        type(search, R.id.mobile, other.mobile);
        clickBar(search.getView(), R.id.btnSearch);
        View card = popup(search);
        assertTrue(visibleTexts(card).containsAll(Arrays.asList("Bob", "添加好友")));

        clickBar(card, R.id.bottomBar);
        assertEquals("好友申请已发送，等待对方回应..", ShadowToast.getTextOfLatestToast());
        assertEquals(me.uid, other.requests().get(0).getUser().getUid());
    }

    @Test
    public void addFriendByNameListsMatchesToAdd() {
        Member me = new Member("13100000301", "Zhang");
        Member other = new Member("13100000302", "Robert");
        MainActivity_ activity = launchAs(me);

        BaseFragment byName = openAddMenuRow(activity, R.id.userNameFromContacts);
        assertTrue(byName instanceof AddByUsernameFragment);
        type(byName, R.id.userName, "Rober");
        clickBar(byName.getView(), R.id.btnSearch);
        View results = current(activity).getView();
        assertTrue(visibleTexts(results).contains("Robert"));

        results.findViewById(R.id.btnAccept).performClick();
        settle();
        assertEquals(me.uid, other.requests().get(0).getUser().getUid());
    }

    @Test
    public void addFriendByNumberShowsTheCardAfterTheDegree() {
        Member me = new Member("13100000401", "Zhang");
        Member other = new Member("13100000402", "Bob");
        MainActivity_ activity = launchAs(me);

        BaseFragment byNumber = openAddMenuRow(activity, R.id.yoPullNumFromContacts);
        type(byNumber, R.id.YoPullNum, String.valueOf(other.uid));
        clickBar(byNumber.getView(), R.id.btnSearch);
        View card = popup(byNumber);
        assertTrue(visibleTexts(card).containsAll(Arrays.asList("Bob", "添加好友")));

        clickBar(card, R.id.bottomBar);
        assertEquals(me.uid, other.requests().get(0).getUser().getUid());
    }

    @Test
    public void scanningAQrCardShowsTheUserToAdd() {
        Member me = new Member("13100000501", "Zhang");
        Member other = new Member("13100000502", "Bob");
        MainActivity_ activity = launchAs(me);

        BaseFragment menu = openAddMenuRow(activity, R.id.sao_yi_saoFromContacts);
        scan(activity, "{\"APP\":\"YoPull\",\"ver\":\"1\",\"type\":\"f2f\",\"uid\":\"" + other.uid + "\"}");
        View card = popup(menu);
        assertTrue(visibleTexts(card).containsAll(Arrays.asList("Bob", "添加好友")));

        clickBar(card, R.id.bottomBar);
        assertEquals(me.uid, other.requests().get(0).getUser().getUid());
    }

    @Test
    public void unregisteredMobileIsInvitedBySms() {
        Member me = new Member("13100000601", "Zhang");
        MainActivity_ activity = launchAs(me);

        BaseFragment search = openAddMenuRow(activity, R.id.addBySearch);
        type(search, R.id.mobile, "13100000699");
        clickBar(search.getView(), R.id.btnSearch);
        assertTrue(visibleTexts(search.getView()).contains("该手机号还没有加入友谱，邀请TA注册吧"));

        clickBar(search.getView(), R.id.btnInvitation);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("shorturl="));
    }

    @Test
    public void phoneContactsAreMatchedAndTheMatchedUsersAdded() {
        Member me = new Member("13100000701", "Zhang");
        Member other = new Member("13100000702", "Bob");
        PhoneContacts.rows = new String[][]{{"Bob", "131 0000 0702"}, {"Office", "010-88886666"}};
        MainActivity_ activity = launchAs(me);

        root(activity).findViewById(R.id.btnAboutMe).performClick();
        root(activity).findViewById(R.id.btnPhoneList).performClick();
        settle();
        current(activity).getView().findViewById(R.id.btnBar2Btn).findViewById(R.id.btnRight).performClick();
        settle();
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("恭喜，通讯录匹配成功!"));

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        View matched = openAddMenuRow(activity, R.id.addFromContacts).getView();
        assertTrue(visibleTexts(matched).contains("Bob"));
        matched.findViewById(R.id.btnAccept).performClick();
        settle();
        assertEquals(me.uid, other.requests().get(0).getUser().getUid());
    }

    @Test
    public void receivedFriendRequestIsAcceptedAndBothListEachOther() {
        Member me = new Member("13100000801", "Zhang");
        Member other = new Member("13100000802", "Bob");
        other.api.makeFriendsForSearch(other.uid, me.uid, 1);
        MainActivity_ activity = launchAs(me);

        root(activity).findViewById(R.id.btnNewMsg).performClick();
        settle();
        View messages = current(activity).getView();
        assertTrue(visibleTexts(messages).contains("Bob"));
        messages.findViewById(R.id.btnAccept).performClick();
        settle();

        assertEquals(Arrays.asList("Zhang"), other.friendNames());
        assertTrue(visibleTexts(openContacts(activity)).contains("Bob"));
    }

    @Test
    public void recommendedFriendIsAcceptedFromTheEventsTab() {
        Member me = new Member("13100000901", "Zhang");
        Member other = new Member("13100000902", "Bob");
        Member middle = new Member("13100000903", "Carol");
        middle.api.recommendFriends(middle.uid, other.uid, me.uid, "你们都做开发");
        MainActivity_ activity = launchAs(me);

        root(activity).findViewById(R.id.btnEvents).performClick();
        settle();
        View events = page(activity, IboleFragment.class).getView();
        assertTrue(visibleTexts(events).containsAll(Arrays.asList("你们都做开发", "Carol", "Bob")));
        events.findViewById(R.id.btn_confirm).performClick();
        settle();

        assertEquals(Arrays.asList("Zhang"), other.friendNames());
        assertTrue(visibleTexts(openContacts(activity)).contains("Bob"));
    }

    @Test
    public void newMessagesRowOnTopMarksUnreadChatsAndOpensTheConversations() {
        Member me = new Member("13100000111", "Zhang");
        Member friend = new Member("13100000112", "Bob");
        friend.befriend(me);
        chat(friend.uid, me.uid, "你好");
        MainActivity_ activity = launchAs(me);

        View newMessages = openContacts(activity).getRootView().findViewById(R.id.contactNewMsgItemView);
        assertEquals(View.VISIBLE, newMessages.findViewById(R.id.imageViewUnread).getVisibility());
        newMessages.findViewById(R.id.root).performClick();
        settle();
        assertTrue(shownFragment(activity, EmConversationHistoryFragment.class).isVisible());
    }

    @Test
    public void inviteRowSharesTheAppBySms() {
        MainActivity_ activity = launchAs(new Member("13100000611", "Zhang"));

        openAddMenuRow(activity, R.id.invitationFromContacts);
        popup(activity).findViewById(R.id.btnSms).performClick();
        settle();
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertTrue(sms.getStringExtra("sms_body").contains("友谱 Yopull"));
    }

    @Test
    public void newAccountUploadsItsPhoneContactsAfterRegistering() {
        Member other = new Member("13100000712", "Bob");
        PhoneContacts.rows = new String[][]{{"Bob", other.mobile}};
        mainPrefs().edit().putBoolean("first_load", false).commit();
        MainActivity_ activity = launch();
        root(activity).findViewById(R.id.btnRegister).performClick();
        settle();
        View register = current(activity).getView();
        ((EditTextWithDel) register.findViewById(R.id.editTextId)).setText("13100000711");
        register.findViewById(R.id.textViewGetCode).performClick();
        settle();
        ((EditTextWithDel) register.findViewById(R.id.editTextCode)).setText(server.smsCodeFor("13100000711"));
        ((EditTextWithDel) register.findViewById(R.id.editTextPassword)).setText(PASSWORD);
        register.findViewById(R.id.btnRegister).performClick();
        settle();

        shownFragment(activity, com.velnerex.fragment.ContactsUploadFragment.class).getView()
                .findViewById(R.id.btnRight).performClick();
        settle();
        settle(); // the upload's first HTTP client may take longer than one settle
        shownFragment(activity, MainFragment.class);
        View matched = openAddMenuRow(activity, R.id.addFromContacts).getView();
        assertTrue(visibleTexts(matched).contains("Bob"));
    }
}
