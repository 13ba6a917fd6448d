package com.velnerex.chat;

import android.view.View;
import android.widget.ListView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.chat.controller.ContactsFragment;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.view.ListView.ContactsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConversationsTest extends ChatTestBase {

    @Test
    public void explore() {
        int a = account("13800000001", "Alice");
        int b = account("13800000002", "Bob");
        befriend("13800000001", a, "13800000002", b);
        chatAs(b, a, "hello from b");
        MainActivity_ activity = launchLoggedIn("13800000001", PASSWORD);
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.btnContacts).performClick();
        settle();
        ContactsFragment contacts = shown(activity, ContactsFragment.class);
        System.out.println("TEXTS " + visibleTexts(contacts.getView()));
        ContactsListView list = (ContactsListView) contacts.getView().findViewById(R.id.contactsListView);
        ListView lv = findList(list);
        System.out.println("rows " + lv.getCount() + " children " + lv.getChildCount());
        lv.performItemClick(lv.getChildAt(1), 1, 1);
        settle();
        ChatFragment chat = shown(activity, ChatFragment.class);
        System.out.println("CHAT " + visibleTexts(chat.getView()));
    }

    static ListView findList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { ListView l = findList(g.getChildAt(i)); if (l != null) return l; }
        }
        return null;
    }
}
