package com.velnerex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.chat.controller.ContactsFragment;
import com.velnerex.chat.conversation.ChatFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 7: a message forwarded to another contact, after asking. */
@RunWith(RobolectricTestRunner.class)
public class ForwardTest extends ChatTestBase {

    /** Taps the contact of this name in the contacts list shown. */
    static void tapContact(MainActivity_ activity, String name) {
        tapContact(shown(activity, ContactsFragment.class).getView(), name);
        settle();
    }

    /** Long-presses the first message of the chat and picks forward from its menu. */
    static void forwardFirstMessage(ChatFragment chat) {
        ChatTest.row(chat, 0).findViewById(R.id.tv_chatcontent).performLongClick();
        ChatTest.popupView().findViewById(R.id.forward).performClick();
        settle();
    }

    @Test
    public void messageForwardedToAnotherContactAfterAsking() {
        int pia = account("13800000301", "Pia");
        int quin = account("13800000302", "Quin");
        int rae = account("13800000303", "Rae");
        befriend("13800000301", pia, "13800000302", quin);
        befriend("13800000301", pia, "13800000303", rae);
        chatAs(quin, pia, "pass it on");
        MainActivity_ activity = launchLoggedIn("13800000301", PASSWORD);
        ChatFragment chat = ChatTest.openChat(activity, "Quin");

        forwardFirstMessage(chat);
        tapContact(activity, "Rae");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定转发信息给Rae?", Shadows.shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        ChatFragment forwarded = shown(activity, ChatFragment.class);
        assertTrue(visibleTexts(forwarded.getView()).toString(), visibleTexts(forwarded.getView()).contains("Rae"));
        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().login(rae + "", "", NO_CALLBACK);
        assertEquals("pass it on", ChatTest.lastText(EMChatManager.getInstance().getConversation(pia + "")));
    }

    @Test
    public void chatOpenedFromTheConversationsForwardsThroughAContactsListOfItsOwn() {
        int sia = account("13800000311", "Sia");
        int tom = account("13800000312", "Tom");
        int ulf = account("13800000313", "Ulf");
        befriend("13800000311", sia, "13800000312", tom);
        befriend("13800000311", sia, "13800000313", ulf);
        chatAs(tom, sia, "spread the word");
        MainActivity_ activity = launchLoggedIn("13800000311", PASSWORD);
        ListView rows = (ListView) ConversationsTest.openConversations(activity).getView().findViewById(R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        settle();
        forwardFirstMessage(shown(activity, ChatFragment.class));

        tapContact(activity, "Ulf");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().login(ulf + "", "", NO_CALLBACK);
        assertEquals("spread the word", ChatTest.lastText(EMChatManager.getInstance().getConversation(sia + "")));
    }

    @Test
    public void cancelEndsForwardModeAndSendsNothing() {
        int van = account("13800000321", "Van");
        int wu = account("13800000322", "Wu");
        int xia = account("13800000323", "Xia");
        befriend("13800000321", van, "13800000322", wu);
        befriend("13800000321", van, "13800000323", xia);
        chatAs(wu, van, "keep it");
        MainActivity_ activity = launchLoggedIn("13800000321", PASSWORD);
        forwardFirstMessage(ChatTest.openChat(activity, "Wu"));

        tapContact(activity, "Xia");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(0, EMChatManager.getInstance().getConversation(xia + "").getAllMessages().size());

        ShadowAlertDialog.reset();
        tapContact(activity, "Xia");
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        ChatFragment chat = shown(activity, ChatFragment.class);
        assertEquals(0, ((ListView) chat.getView().findViewById(R.id.listView)).getCount());
    }
}
