package com.velnerex.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.base.BaseFragment;
import com.velnerex.chat.controller.AddByUsernameFragment;
import com.velnerex.chat.conversation.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        assertTrue(visibleTexts(root(activity).findViewById(R.id.contactNewMsgItemView)).contains("新消息"));

        ListView list = (ListView) contacts.findViewById(android.R.id.list);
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
}
