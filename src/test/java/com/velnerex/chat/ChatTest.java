package com.velnerex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.TextMessageBody;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.applib.controller.AppContext;
import com.velnerex.chat.controller.ContactsFragment;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.chat.conversation.ConversationSettingsFragment;
import com.velnerex.chat.conversation.ShowBigImageFragment;
import com.velnerex.fragment.MainFragment;
import com.velnerex.main.profile.SettingsBaseFragment;
import com.velnerex.resume.edit.UserHomeFragment;
import com.velnerex.view.common.PasteEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

/** Job 6: a chat with a friend, opened from the contacts tab or from the conversations. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ChatTestBase {

    /** Opens the chat with the friend of this name from the contacts tab. */
    static ChatFragment openChat(MainActivity_ activity, String name) {
        MainFragment main = shown(activity, MainFragment.class);
        main.getView().findViewById(R.id.btnContacts).performClick();
        settle();
        tapContact(shown(activity, ContactsFragment.class).getView(), name);
        settle();
        return shown(activity, ChatFragment.class);
    }

    static String lastText(EMConversation conversation) {
        return ((TextMessageBody) conversation.getLastMessage().getBody()).getMessage();
    }

    /** The chat list's row of this position. */
    static View row(ChatFragment chat, int position) {
        ListView list = (ListView) chat.getView().findViewById(R.id.listView);
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The content of the popup window shown last. */
    static View popupView() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the camera button and hands back a picture of this width as the camera would. */
    static void takePicture(MainActivity_ activity, ChatFragment chat, int width) {
        chat.getView().findViewById(R.id.btn_take_picture).performClick();
        Intent camera = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888)));
        settle();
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
        chatAs(dan, cai, "send me pictures");
        MainActivity_ activity = launchLoggedIn("13800000211", PASSWORD);
        ListView conversations = (ListView) ConversationsTest.openConversations(activity).getView().findViewById(R.id.list);
        conversations.performItemClick(conversations.getChildAt(0), 0, 0);
        settle();
        ChatFragment chat = shown(activity, ChatFragment.class);

        chat.getView().findViewById(R.id.btn_more).performClick();
        chat.getView().findViewById(R.id.btn_picture).performClick();
        Intent album = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = new File(activity.getCacheDir(), "picked.png");
        FileOutputStream out = new FileOutputStream(picked);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Shadows.shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        takePicture(activity, chat, 20);

        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().login(dan + "", "", NO_CALLBACK);
        List<EMMessage> atDan = EMChatManager.getInstance().getConversation(cai + "").getAllMessages();
        assertEquals(3, atDan.size());
        for (EMMessage message : atDan.subList(1, 3)) {
            assertEquals(EMMessage.Type.IMAGE, message.getType());
            assertTrue(new File(((ImageMessageBody) message.getBody()).getLocalUrl()).length() > 0);
        }
    }

    @Test
    public void failedMessageIsResentAfterAsking() {
        int eli = account("13800000231", "Eli");
        int fen = account("13800000232", "Fen");
        befriend("13800000231", eli, "13800000232", fen);
        ChatFragment chat = openChat(launchLoggedIn("13800000231", PASSWORD), "Fen");
        EMChatManager.getInstance().logout(); // the chat connection is lost
        ((PasteEditText) chat.getView().findViewById(R.id.pasteEditText)).setText("are you there");
        chat.getView().findViewById(R.id.btn_send).performClick();
        settle();
        View failed = row(chat, 0).findViewById(R.id.msg_status);
        assertEquals(View.VISIBLE, failed.getVisibility());

        EMChatManager.getInstance().login(eli + "", "", NO_CALLBACK);
        failed.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认重发该消息？", Shadows.shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(View.GONE, row(chat, 0).findViewById(R.id.msg_status).getVisibility());
        EMChatManager.getInstance().logout();
        EMChatManager.getInstance().login(fen + "", "", NO_CALLBACK);
        assertEquals("are you there", lastText(EMChatManager.getInstance().getConversation(eli + "")));
    }

    @Test
    public void messageMenuCopiesAndDeletes() {
        int gil = account("13800000241", "Gil");
        int hal = account("13800000242", "Hal");
        befriend("13800000241", gil, "13800000242", hal);
        chatAs(hal, gil, "copy me");
        chatAs(hal, gil, "delete me");
        MainActivity_ activity = launchLoggedIn("13800000241", PASSWORD);
        ChatFragment chat = openChat(activity, "Hal");

        row(chat, 0).findViewById(R.id.tv_chatcontent).performLongClick();
        popupView().findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(chat, 1).findViewById(R.id.tv_chatcontent).performLongClick();
        popupView().findViewById(R.id.delete).performClick();
        settle();
        EMConversation conversation = EMChatManager.getInstance().getConversation(hal + "");
        assertEquals(1, conversation.getAllMessages().size());
        assertEquals("copy me", lastText(conversation));
        assertEquals(1, ((ListView) chat.getView().findViewById(R.id.listView)).getCount());
    }

    @Test
    public void peersAvatarOpensThePeersHome() {
        int ida = account("13800000251", "Ida");
        int jon = account("13800000252", "Jon");
        befriend("13800000251", ida, "13800000252", jon);
        chatAs(jon, ida, "look at my card");
        MainActivity_ activity = launchLoggedIn("13800000251", PASSWORD);
        ChatFragment chat = openChat(activity, "Jon");

        row(chat, 0).findViewById(R.id.iv_userhead).performClick();
        settle();
        UserHomeFragment home = shown(activity, UserHomeFragment.class);
        assertTrue(visibleTexts(home.getView()).toString(), visibleTexts(home.getView()).contains("Jon"));

        activity.onBackPressed();
        settle();
        assertEquals(chat, shown(activity, ChatFragment.class));
    }

    @Test
    public void pictureOpensBigImage() {
        int kim = account("13800000261", "Kim");
        int lou = account("13800000262", "Lou");
        befriend("13800000261", kim, "13800000262", lou);
        MainActivity_ activity = launchLoggedIn("13800000261", PASSWORD);
        ChatFragment chat = openChat(activity, "Lou");
        takePicture(activity, chat, 30);

        row(chat, 0).findViewById(R.id.iv_sendPicture).performClick();
        settle();
        ShowBigImageFragment big = shown(activity, ShowBigImageFragment.class);
        settle();
        ImageView image = (ImageView) big.getView().findViewById(R.id.image);
        assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        activity.onBackPressed();
        settle();
        assertEquals(chat, shown(activity, ChatFragment.class));
    }

    @Test
    public void titleButtonClearsTheHistoryAfterAsking() {
        int max = account("13800000271", "Max");
        int ned = account("13800000272", "Ned");
        befriend("13800000271", max, "13800000272", ned);
        chatAs(ned, max, "old news");
        ChatFragment chat = openChat(launchLoggedIn("13800000271", PASSWORD), "Ned");

        chat.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清空与Ned的聊天记录？", Shadows.shadowOf(ask).getMessage());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(0, EMChatManager.getInstance().getConversation(ned + "").getAllMessages().size());
        assertEquals(0, ((ListView) chat.getView().findViewById(R.id.listView)).getCount());
    }

    @Test
    public void chatSettingsTurnNotificationsOff() {
        account("13800000281", "Oto");
        MainActivity_ activity = launchLoggedIn("13800000281", PASSWORD);
        MainFragment main = shown(activity, MainFragment.class);
        main.getView().findViewById(R.id.btnAboutMe).performClick();
        settle();
        main.getView().findViewById(R.id.btnSetting).performClick();
        settle();
        shown(activity, SettingsBaseFragment.class).getView().findViewById(R.id.btnIMSet).performClick();
        settle();
        ConversationSettingsFragment settings = shown(activity, ConversationSettingsFragment.class);

        settings.getView().findViewById(R.id.rl_switch_sound).performClick();
        assertFalse(AppContext.getInstance().getChatSettings().isSoundOn());
        settings.getView().findViewById(R.id.rl_switch_notification).performClick();
        assertEquals(View.GONE, settings.getView().findViewById(R.id.rl_switch_sound).getVisibility());
        assertFalse(AppContext.getInstance().getChatSettings().isNotificationOn());
        assertFalse(AppContext.getInstance().getChatSettings().isVibrateOn());

        // Notifications back on bring sound and vibration back with them.
        settings.getView().findViewById(R.id.rl_switch_notification).performClick();
        assertTrue(AppContext.getInstance().getChatSettings().isSoundOn());
        assertTrue(AppContext.getInstance().getChatSettings().isVibrateOn());
    }

    @Test
    public void emoticonDeleteKeyTakesTheWholeTagAndEmptyInputSendsNothing() {
        int pam = account("13800000291", "Pam");
        int rex = account("13800000292", "Rex");
        befriend("13800000291", pam, "13800000292", rex);
        ChatFragment chat = openChat(launchLoggedIn("13800000291", PASSWORD), "Rex");
        View view = chat.getView();
        PasteEditText input = (PasteEditText) view.findViewById(R.id.pasteEditText);
        input.setText("ok");
        view.findViewById(R.id.iv_emoticons_normal).performClick();
        settle();
        GridView faces = (GridView) ((ViewPager) view.findViewById(R.id.vPager)).getChildAt(0);
        faces.performItemClick(faces.getChildAt(1), 1, 1);
        input.setSelection(input.length());
        assertEquals("ok[:D]", input.getText().toString());

        int deleteKey = faces.getCount() - 1;
        faces.performItemClick(faces.getChildAt(deleteKey), deleteKey, deleteKey);
        assertEquals("ok", input.getText().toString());
        faces.performItemClick(faces.getChildAt(deleteKey), deleteKey, deleteKey);
        faces.performItemClick(faces.getChildAt(deleteKey), deleteKey, deleteKey);
        assertEquals("", input.getText().toString());

        view.findViewById(R.id.btn_send).performClick();
        settle();
        assertEquals(0, EMChatManager.getInstance().getConversation(rex + "").getAllMessages().size());
    }

    @Test
    public void messageMenuOffersOnlyWhatTheMessageAllows() {
        int sol = account("13800000293", "Sol");
        int tia = account("13800000294", "Tia");
        befriend("13800000293", sol, "13800000294", tia);
        MainActivity_ activity = launchLoggedIn("13800000293", PASSWORD);
        ChatFragment chat = openChat(activity, "Tia");
        takePicture(activity, chat, 20);
        EMChatManager.getInstance().logout();
        ((PasteEditText) chat.getView().findViewById(R.id.pasteEditText)).setText("lost");
        chat.getView().findViewById(R.id.btn_send).performClick();
        settle();

        row(chat, 0).findViewById(R.id.iv_sendPicture).performLongClick();
        assertEquals(Arrays.asList("删除", "转发"), visibleTexts(popupView()));
        row(chat, 1).findViewById(R.id.tv_chatcontent).performLongClick();
        assertEquals(Arrays.asList("删除"), visibleTexts(popupView()));
    }

    @Test
    public void peersReplyShowsInTheOpenChat() {
        int una = account("13800000295", "Una");
        int vik = account("13800000296", "Vik");
        befriend("13800000295", una, "13800000296", vik);
        ChatFragment chat = openChat(launchLoggedIn("13800000295", PASSWORD), "Vik");

        chatAs(vik, una, "a reply");
        settle();
        assertEquals(Arrays.asList("a reply"), visibleTexts(row(chat, 0).findViewById(R.id.tv_chatcontent)));
        assertEquals(0, EMChatManager.getInstance().getConversation(vik + "").getUnreadMsgCount());
    }
}
