package com.velnerex.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.applib.chatuidemo.ChatSettings;
import com.velnerex.chat.conversation.InjectedConversationSettingsFragment;
import com.velnerex.main.profile.AboutUsFragment;
import com.velnerex.main.profile.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings page from the "me" tab: about us, the version check and the chat settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    @Test
    public void aboutUsShowsTheAppVersion() {
        SettingsFragment settings = openSettings("13400000501");
        assertEquals("设置", text(settings.getView(), R.id.textTitle));
        settings.getView().findViewById(R.id.btnShowAboutUs).performClick();
        settle();

        AboutUsFragment about = PagesTestSupport.shown((MainActivity_) settings.getActivity(), AboutUsFragment.class);
        assertEquals("关于我们", text(about.getView(), R.id.textTitle));
        assertEquals("版本号：1.0", text(about.getView(), R.id.vision));
    }

    @Test
    public void versionCheckSaysTheVersionIsTheNewest() {
        SettingsFragment settings = openSettings("13400000502");
        settings.getView().findViewById(R.id.btnCheckVersion).performClick();
        settle();
        TextView tip = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textview);
        assertEquals("已经是最新版本", tip.getText().toString());
    }

    @Test
    public void chatNotificationsTurnedOffStayOffAndHideSoundAndVibrate() {
        SettingsFragment settings = openSettings("13400000503");
        MainActivity_ activity = (MainActivity_) settings.getActivity();
        settings.getView().findViewById(R.id.btnIMSet).performClick();
        settle();
        InjectedConversationSettingsFragment chat = PagesTestSupport.shown(activity, InjectedConversationSettingsFragment.class);
        assertEquals("聊天功能设置", text(chat.getView(), R.id.textTitle));
        chat.getView().findViewById(R.id.rl_switch_notification).performClick();

        ChatSettings saved = new ChatSettings(RuntimeEnvironment.getApplication());
        assertFalse(saved.isNotificationOn() || saved.isSoundOn() || saved.isVibrateOn());
        chat.closeFragment();
        settle();
        settings.getView().findViewById(R.id.btnIMSet).performClick();
        settle();
        View reopened = PagesTestSupport.shown(activity, InjectedConversationSettingsFragment.class).getView();
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.iv_switch_close_notification).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.rl_switch_sound).getVisibility());
        assertEquals(View.GONE, reopened.findViewById(R.id.rl_switch_vibrate).getVisibility());
    }

    /** The settings page of a new account: the "me" tab, then its setting button. */
    static SettingsFragment openSettings(String mobile) {
        registerAccount(mobile, "secret1");
        MainActivity_ activity = launchLoggedIn(mobile, "secret1");
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.btnAboutMe).performClick();
        settle();
        root.findViewById(R.id.btnSetting).performClick();
        settle();
        return PagesTestSupport.shown(activity, SettingsFragment.class);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
