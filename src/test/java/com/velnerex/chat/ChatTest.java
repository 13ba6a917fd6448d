package com.velnerex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.chat.controller.ContactsFragment;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.fragment.MainFragment;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.PasteEditText;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Job 6: a chat with a friend, opened from the contacts tab. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ChatTestBase {

    static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = listIn(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the chat with the friend of this name from the contacts tab. */
    static ChatFragment openChat(MainActivity_ activity, String name) {
        MainFragment main = shown(activity, MainFragment.class);
        main.getView().findViewById(R.id.btnContacts).performClick();
        settle();
        ContactsFragment contacts = shown(activity, ContactsFragment.class);
        ListView list = listIn(contacts.getView().findViewById(R.id.contactsListView));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (visibleTexts(list.getChildAt(i)).contains(name)) {
                list.performItemClick(list.getChildAt(i), i, i);
                settle();
                return shown(activity, ChatFragment.class);
            }
        }
        throw new AssertionError(name + " not among the contacts");
    }

    static String lastText(EMConversation conversation) {
        return ((TextMessageBody) conversation.getLastMessage().getBody()).getMessage();
    }

    @Test
    public void sendTextWithEmoticonReachesThePeer() {
        int ann = account("13800000201", "Ann");
        int ben = account("13800000202", "Ben");
        befriend("13800000201", ann, "13800000202", ben);
        MainActivity_ activity = launchLoggedIn("13800000201", PASSWORD);
        ChatFragment chat = openChat(activity, "Ben");
        View view = chat.getView();

        ((PasteEditText) view.findViewById(R.id.pasteEditText)).setText("hello ");
        view.findViewById(R.id.iv_emoticons_normal).performClick();
        settle();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_face_container).getVisibility());
        ViewPager pager = (ViewPager) view.findViewById(R.id.vPager);
        GridView faces = (GridView) pager.getChildAt(0);
        faces.performItemClick(faces.getChildAt(0), 0, 0);
        assertEquals("hello [):]", ((PasteEditText) view.findViewById(R.id.pasteEditText)).getText().toString());
        view.findViewById(R.id.btn_send).performClick();
        settle();

        System.out.println("CHAT " + visibleTexts(view));
        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().login(ben + "", "", NO_CALLBACK);
        EMConversation atBen = EMChatManager.getInstance().getConversation(ann + "");
        assertEquals("hello [):]", lastText(atBen));
        assertEquals(EMMessage.Direct.RECEIVE, atBen.getLastMessage().direct);
    }

    @Test
    public void sendPictureFromAlbumAndFromCamera() throws Exception {
        int cai = account("13800000211", "Cai");
        int dan = account("13800000212", "Dan");
        befriend("13800000211", cai, "13800000212", dan);
        MainActivity_ activity = launchLoggedIn("13800000211", PASSWORD);
        ChatFragment chat = openChat(activity, "Dan");
        View view = chat.getView();

        view.findViewById(R.id.btn_more).performClick();
        view.findViewById(R.id.btn_picture).performClick();
        Intent album = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Shadows.shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();

        view.findViewById(R.id.btn_take_picture).performClick();
        Intent camera = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)));
        settle();

        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().login(dan + "", "", NO_CALLBACK);
        List<EMMessage> atDan = EMChatManager.getInstance().getConversation(cai + "").getAllMessages();
        assertEquals(2, atDan.size());
        for (EMMessage message : atDan) {
            assertEquals(EMMessage.Type.IMAGE, message.getType());
            assertTrue(new File(((ImageMessageBody) message.getBody()).getLocalUrl()).length() > 0);
        }
    }
}
