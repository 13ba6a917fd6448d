package com.velnerex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.chat.conversation.ConversationListFragment;
import com.velnerex.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 5: the conversations, from the contacts tab's new-message row. */
@RunWith(RobolectricTestRunner.class)
public class ConversationsTest extends ChatTestBase {

    /** The rows of the conversation list as their texts (name, last message, unread count). */
    static List<List<String>> rows(ListView list) {
        List<List<String>> rows = new ArrayList<List<String>>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(visibleTexts(list.getChildAt(i)));
        }
        return rows;
    }

    static ConversationListFragment openConversations(MainActivity_ activity) {
        MainFragment main = shown(activity, MainFragment.class);
        main.getView().findViewById(R.id.btnContacts).performClick();
        settle();
        main.getView().findViewById(R.id.contactNewMsgItemView).findViewById(R.id.root).performClick();
        settle();
        return shown(activity, ConversationListFragment.class);
    }

    @Test
    public void conversationsListMostRecentFirstWithUnreadCountsAndTabBadge() {
        int alice = account("13800000101", "Alice");
        int bob = account("13800000102", "Bob");
        int carol = account("13800000103", "Carol");
        chatAs(bob, alice, "hi from Bob");
        chatAs(carol, alice, "hi from Carol");
        chatAs(carol, alice, "again Carol");

        MainActivity_ activity = launchLoggedIn("13800000101", PASSWORD);
        MainFragment main = shown(activity, MainFragment.class);
        View contactsTab = main.getView().findViewById(R.id.btnContacts);
        assertEquals(View.VISIBLE, contactsTab.findViewById(R.id.indicator).getVisibility());

        ConversationListFragment conversations = openConversations(activity);
        assertEquals(View.GONE, contactsTab.findViewById(R.id.indicator).getVisibility());
        ListView list = (ListView) conversations.getView().findViewById(R.id.list);
        List<List<String>> rows = rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("Carol", "again Carol", "2")));
        assertTrue(rows.get(1).toString(), rows.get(1).containsAll(Arrays.asList("Bob", "hi from Bob", "1")));
    }

    @Test
    public void deleteConversationFromItsMenu() {
        int dora = account("13800000111", "Dora");
        int evan = account("13800000112", "Evan");
        int fay = account("13800000113", "Fay");
        chatAs(evan, dora, "from Evan");
        chatAs(fay, dora, "from Fay");
        ConversationListFragment conversations = openConversations(launchLoggedIn("13800000111", PASSWORD));
        ListView list = (ListView) conversations.getView().findViewById(R.id.list);

        list.getChildAt(0).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        menu.getListView().performItemClick(menu.getListView().getChildAt(1), 1, 1);
        settle();

        assertNull(EMChatManager.getInstance().getAllConversations().get(fay + ""));
        List<List<String>> rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).contains("Evan"));
    }

    @Test
    public void searchKeepsTheConversationsWhosePeerNameHoldsTheText() {
        int gus = account("13800000121", "Gus");
        int hana = account("13800000122", "Hana");
        int ivan = account("13800000123", "Ivan");
        chatAs(hana, gus, "from Hana");
        chatAs(ivan, gus, "from Ivan");
        ConversationListFragment conversations = openConversations(launchLoggedIn("13800000121", PASSWORD));
        ListView list = (ListView) conversations.getView().findViewById(R.id.list);

        ((EditText) conversations.getView().findViewById(R.id.query)).setText("han");
        settle();
        List<List<String>> rows = rows(list);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).contains("Hana"));

        conversations.getView().findViewById(R.id.search_clear).performClick();
        settle();
        assertEquals(2, rows(list).size());
    }

    @Test
    public void openingAConversationReadsIt() {
        int jay = account("13800000131", "Jay");
        int kai = account("13800000132", "Kai");
        chatAs(kai, jay, "unread one");
        ConversationListFragment conversations = openConversations(launchLoggedIn("13800000131", PASSWORD));
        ListView list = (ListView) conversations.getView().findViewById(R.id.list);

        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.unread_msg_number).getVisibility());
        assertEquals(0, EMChatManager.getInstance().getUnreadMsgsCount());
    }

    @Test
    public void ownConversationIsNotOpened() {
        int lin = account("13800000141", "Lin");
        chatAs(lin, lin, "note to self");
        MainActivity_ activity = launchLoggedIn("13800000141", PASSWORD);
        ListView list = (ListView) openConversations(activity).getView().findViewById(R.id.list);

        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();
        assertEquals("不能和自己聊天", ShadowToast.getTextOfLatestToast());
        assertFalse(shownAny(activity, ChatFragment.class));
    }

    @Test
    public void messageArrivingMarksTheContactsTabUnlessItIsOpen() {
        int mia = account("13800000151", "Mia");
        int noa = account("13800000152", "Noa");
        MainActivity_ activity = launchLoggedIn("13800000151", PASSWORD);
        MainFragment main = shown(activity, MainFragment.class);
        View contactsTab = main.getView().findViewById(R.id.btnContacts);
        View newMessageDot = main.getView().findViewById(R.id.imageViewUnread);
        assertEquals(View.GONE, contactsTab.findViewById(R.id.indicator).getVisibility());

        chatAs(noa, mia, "ping");
        settle();
        assertEquals(View.VISIBLE, contactsTab.findViewById(R.id.indicator).getVisibility());
        assertEquals(View.VISIBLE, newMessageDot.getVisibility());

        contactsTab.performClick();
        chatAs(noa, mia, "ping again");
        settle();
        assertEquals(View.GONE, contactsTab.findViewById(R.id.indicator).getVisibility());
        assertEquals(View.VISIBLE, newMessageDot.getVisibility());
    }

    @Test
    public void backFromTheChatReturnsToTheConversationsThenToTheTabs() {
        int oda = account("13800000161", "Oda");
        int pip = account("13800000162", "Pip");
        chatAs(pip, oda, "hello Oda");
        MainActivity_ activity = launchLoggedIn("13800000161", PASSWORD);
        ListView list = (ListView) openConversations(activity).getView().findViewById(R.id.list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        settle();

        activity.onBackPressed();
        settle();
        assertFalse(shownAny(activity, ChatFragment.class));
        assertTrue(shownAny(activity, ConversationListFragment.class));
        activity.onBackPressed();
        settle();
        assertFalse(shownAny(activity, ConversationListFragment.class));
        assertFalse(activity.isFinishing());
    }
}
