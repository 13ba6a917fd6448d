package com.velnerex.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.base.BaseFragment;
import com.velnerex.chat.controller.AddByUsernameFragment;
import com.velnerex.chat.controller.ContactsUploadFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules and error paths that the contacts jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ContactsRulesTest extends ContactsTestBase {

    @Test
    public void mobileSearchRefusesAWrongLengthOneselfAndAFriend() {
        Member me = new Member("13100001001", "Zhang");
        Member friend = new Member("13100001002", "Bob");
        friend.befriend(me);
        MainActivity_ activity = launchAs(me);
        BaseFragment search = openAddMenuRow(activity, R.id.addBySearch);

        type(search, R.id.mobile, "1310000100");
        clickBar(search.getView(), R.id.btnSearch);
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());
        type(search, R.id.mobile, me.mobile);
        clickBar(search.getView(), R.id.btnSearch);
        assertEquals("不能添加自己!", ShadowToast.getTextOfLatestToast());
        type(search, R.id.mobile, friend.mobile);
        clickBar(search.getView(), R.id.btnSearch);
        assertEquals("已经是好友,不需要添加!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void numberSearchRefusesNothingOneselfAnUnknownNumberAndAFriend() {
        Member me = new Member("13100001101", "Zhang");
        Member friend = new Member("13100001102", "Bob");
        friend.befriend(me);
        MainActivity_ activity = launchAs(me);
        BaseFragment byNumber = openAddMenuRow(activity, R.id.yoPullNumFromContacts);

        clickBar(byNumber.getView(), R.id.btnSearch);
        assertEquals("请输入友谱号", ShadowToast.getTextOfLatestToast());
        type(byNumber, R.id.YoPullNum, "abc");
        clickBar(byNumber.getView(), R.id.btnSearch);
        assertEquals("您输入的友谱号不正确", ShadowToast.getTextOfLatestToast());
        type(byNumber, R.id.YoPullNum, String.valueOf(me.uid));
        clickBar(byNumber.getView(), R.id.btnSearch);
        assertEquals("抱歉，不能自己添加自己", ShadowToast.getTextOfLatestToast());
        type(byNumber, R.id.YoPullNum, "999999");
        clickBar(byNumber.getView(), R.id.btnSearch);
        assertEquals("您输入的友谱号不正确", ShadowToast.getTextOfLatestToast());
        type(byNumber, R.id.YoPullNum, String.valueOf(friend.uid));
        clickBar(byNumber.getView(), R.id.btnSearch);
        assertEquals("抱歉，你们已经是好友了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameSearchRefusesEmptyShortAndNumericNamesAndTellsWhenNoneFound() {
        MainActivity_ activity = launchAs(new Member("13100001201", "Zhang"));
        BaseFragment byName = openAddMenuRow(activity, R.id.userNameFromContacts);

        clickBar(byName.getView(), R.id.btnSearch);
        assertEquals("请输入好友姓名", ShadowToast.getTextOfLatestToast());
        type(byName, R.id.userName, " 李 ");
        clickBar(byName.getView(), R.id.btnSearch);
        assertEquals("请输入两个以上的文字", ShadowToast.getTextOfLatestToast());
        type(byName, R.id.userName, "12345");
        clickBar(byName.getView(), R.id.btnSearch);
        assertEquals("好友姓名不能全为数字", ShadowToast.getTextOfLatestToast());
        type(byName, R.id.userName, "Nobody");
        clickBar(byName.getView(), R.id.btnSearch);
        assertTrue(current(activity) instanceof AddByUsernameFragment);
        assertTrue(visibleTexts(byName.getView()).contains("抱歉，没有找到\"Nobody\"相关的结果"));
    }

    @Test
    public void scanRefusesAForeignCodeAndShowsAFriendAsFriend() {
        Member me = new Member("13100001301", "Zhang");
        Member friend = new Member("13100001302", "Bob");
        friend.befriend(me);
        MainActivity_ activity = launchAs(me);
        BaseFragment menu = openAddMenuRow(activity, R.id.sao_yi_saoFromContacts);

        scan(activity, "http://example.com/");
        assertEquals("不是友谱生成的二维码", ShadowToast.getTextOfLatestToast());
        menu.getView().findViewById(R.id.sao_yi_saoFromContacts).performClick();
        scan(activity, "{\"APP\":\"YoPull\",\"uid\":\"" + friend.uid + "\"}");
        View card = popup(menu);
        assertTrue(visibleTexts(card).contains("你们已经是好友了！"));
        assertFalse(visibleTexts(card).contains("添加好友"));
    }

    @Test
    public void matchingWithoutPhoneContactsSaysSoAndLaterCloses() {
        MainActivity_ activity = launchAs(new Member("13100001401", "Zhang"));
        root(activity).findViewById(R.id.btnAboutMe).performClick();
        root(activity).findViewById(R.id.btnPhoneList).performClick();
        settle();
        View consent = current(activity).getView();

        consent.findViewById(R.id.btnBar2Btn).findViewById(R.id.btnRight).performClick();
        settle();
        assertEquals("无法检查到通讯录信息，\n请检查手机权限设置...", ShadowToast.getTextOfLatestToast());
        consent.findViewById(R.id.btnBar2Btn).findViewById(R.id.btnLeft).performClick();
        settle();
        assertFalse(current(activity) instanceof ContactsUploadFragment && current(activity).isVisible());
    }

    @Test
    public void matchingWithoutANetworkHidesTheLoadingAndSaysItFailed() {
        PhoneContacts.rows = new String[][]{{"Nobody", "13100001699"}};
        MainActivity_ activity = launchAs(new Member("13100001601", "Zhang"));
        View ask = popup(openAddMenuRow(activity, R.id.addFromContacts));
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ask.findViewById(R.id.btnSure).performClick();
        settle();
        assertTrue(ShadowToast.showedToast("抱歉，通讯录匹配失败，请重试!"));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());

        activity.onBackPressed();
        root(activity).findViewById(R.id.btnAboutMe).performClick();
        root(activity).findViewById(R.id.btnPhoneList).performClick();
        settle();
        current(activity).getView().findViewById(R.id.btnBar2Btn).findViewById(R.id.btnRight).performClick();
        settle();
        assertEquals("抱歉，通讯录匹配失败，请重试!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    @Test
    public void matchListAsksToMatchUntilContactsWereUploaded() {
        Member me = new Member("13100001501", "Zhang");
        MainActivity_ activity = launchAs(me);
        BaseFragment matched = openAddMenuRow(activity, R.id.addFromContacts);
        View ask = popup(matched);
        assertTrue(visibleTexts(ask).contains("您还未匹配通讯录，\n现在匹配吗？"));

        PhoneContacts.rows = new String[][]{{"Nobody", "13100001599"}};
        ask.findViewById(R.id.btnSure).performClick();
        settle();
        assertEquals("恭喜，通讯录匹配成功!", ShadowToast.getTextOfLatestToast());

        activity.onBackPressed();
        settle();
        root(activity).findViewById(R.id.addFromContacts).performClick();
        settle();
        assertFalse(popupShown(current(activity)));
    }
}
