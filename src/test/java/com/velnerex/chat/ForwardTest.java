package com.velnerex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.TextMessageBody;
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
        ContactsFragment contacts = shown(activity, ContactsFragment.class);
        ListView list = ChatTest.listIn(contacts.getView().findViewById(R.id.contactsListView));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new AssertionError(name + " not among the contacts");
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

        ChatTest.row(chat, 0).findViewById(R.id.tv_chatcontent).performLongClick();
        ChatTest.popupView().findViewById(R.id.forward).performClick();
        settle();
        tapContact(activity, "Rae");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定转发信息给Rae?", Shadows.shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        ChatFragment forwarded = shown(activity, ChatFragment.class);
        assertTrue(visibleTexts(forwarded.getView()).toString(), visibleTexts(forwarded.getView()).contains("Rae"));
        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().login(rae + "", "", NO_CALLBACK);
        EMConversation atRae = EMChatManager.getInstance().getConversation(pia + "");
        assertEquals("pass it on", ((TextMessageBody) atRae.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void exploreFromConversations() {
        int pia = account("13800000311", "Pia");
        int quin = account("13800000312", "Quin");
        int rae = account("13800000313", "Rae");
        befriend("13800000311", pia, "13800000312", quin);
        befriend("13800000311", pia, "13800000313", rae);
        chatAs(quin, pia, "pass it on");
        MainActivity_ activity = launchLoggedIn("13800000311", PASSWORD);
        ListView rows = (ListView) ConversationsTest.openConversations(activity).getView().findViewById(R.id.list);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        settle();
        ChatFragment chat = shown(activity, ChatFragment.class);
        ChatTest.row(chat, 0).findViewById(R.id.tv_chatcontent).performLongClick();
        ChatTest.popupView().findViewById(R.id.forward).performClick();
        settle();
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        tapContact(activity, "Rae");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定转发信息给Rae?", Shadows.shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().login(rae + "", "", NO_CALLBACK);
        EMConversation atRae = EMChatManager.getInstance().getConversation(pia + "");
        assertEquals("pass it on", ((TextMessageBody) atRae.getLastMessage().getBody()).getMessage());
    }
}
