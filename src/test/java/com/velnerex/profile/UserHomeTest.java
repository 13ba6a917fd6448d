package com.velnerex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.ListView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.activity.UserInfoActivity_;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.IboleApiClient;
import com.velnerex.chat.conversation.ChatFragment;
import com.velnerex.fragment2.PersonSelectFragment;
import com.velnerex.prompt.FailedPromptFragment;
import com.velnerex.protocol.IboleTomeEvents;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.view.itemView.ContactItemView;
import com.velnerex.view.popup.SharePopupView;
import com.velnerex.view.popup.UserPageMenuPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Another user's home page: what it offers follows the relation the server reports. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeTest extends AppTestBase {

    /** Opens a user's home page through the app's own sender. */
    static InjectedUserHomeFragment openHome(MainActivity_ activity, int uid) {
        HandlerUserActionSender.getInstance(activity).sendUserInfo(uid);
        settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof InjectedUserHomeFragment && fragment.isVisible()) {
                return (InjectedUserHomeFragment) fragment;
            }
        }
        throw new AssertionError("home page not shown");
    }

    static boolean shown(View root, int id) {
        View view = root.findViewById(id);
        return view != null && view.isShown();
    }

    /** Picks the contact row showing the name in a contact list, as a tap on it does. */
    static void pickContact(View root, String name) {
        ContactItemView row = findRow(root, name);
        ViewParent parent = row.getParent();
        while (!(parent instanceof ListView)) {
            parent = parent.getParent();
        }
        ListView list = (ListView) parent;
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        settle();
    }

    private static ContactItemView findRow(View view, String name) {
        if (view instanceof ContactItemView && visibleTexts(view).contains(name)) {
            return (ContactItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ContactItemView found = findRow(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static <T extends Fragment> T top(MainActivity_ activity, Class<T> type) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown: " + fragments);
    }

    @Test
    public void friendsPageShowsPhoneChatAndMenu() {
        int me = registerAccount("13300000011", "secret1");
        int friend = registerAccount("13300000012", "secret2");
        IboleApiClient friendApi = clientOf("13300000012", "secret2");
        friendApi.updateUserInfo(friend, "张三", "悦联科技", 1, "工程师", "北京", 3, 2, "01", 20);
        befriend(friend, friendApi, me, clientOf("13300000011", "secret1"));
        MainActivity_ activity = launchLoggedIn("13300000011", "secret1");

        View page = openHome(activity, friend).getView();
        List<String> texts = visibleTexts(page);
        assertTrue(texts.toString(), texts.contains("13300000012"));
        assertTrue(texts.contains("悦联科技"));
        assertFalse(shown(page, R.id.btn1));
        assertFalse(texts.contains("星人币"));

        page.findViewById(R.id.btnMenu).performClick();
        UserPageMenuPop menu = (UserPageMenuPop) AboutMeTest.latestPopup().getContentView();
        assertTrue(shown(menu, R.id.btnPublish));
        assertTrue(shown(menu, R.id.btnEdit));
        assertFalse(shown(menu, R.id.btnEditName));

        page.findViewById(R.id.btn2_1).performClick();
        settle();
        top(activity, ChatFragment.class);
    }

    @Test
    public void friendIsRecommendedToAnotherFriendWithAReason() {
        int me = registerAccount("13300000020", "secret1");
        int friend = registerAccount("13300000023", "secret2");
        int other = registerAccount("13300000024", "secret3");
        IboleApiClient myApi = clientOf("13300000020", "secret1");
        IboleApiClient otherApi = clientOf("13300000024", "secret3");
        clientOf("13300000023", "secret2").updateUserInfo(friend, "张三", "", 0, "", "", 0, 0, "00", 0);
        otherApi.updateUserInfo(other, "王五", "", 0, "", "", 0, 0, "00", 0);
        befriend(friend, clientOf("13300000023", "secret2"), me, myApi);
        befriend(other, otherApi, me, myApi);
        MainActivity_ activity = launchLoggedIn("13300000020", "secret1");

        openHome(activity, friend).getView().findViewById(R.id.btn2_2).performClick();
        settle();
        View picker = top(activity, PersonSelectFragment.class).getView();
        picker.findViewById(R.id.btnPublish).performClick();
        settle();
        assertEquals("请选择联系人", ShadowToast.getTextOfLatestToast());
        pickContact(picker, "王五");
        picker.findViewById(R.id.btnPublish).performClick();
        settle();
        assertEquals("请填写推荐理由", ShadowToast.getTextOfLatestToast());

        pickContact(picker, "王五");
        ((EditText) picker.findViewById(R.id.tv_recommend_reasion)).setText("都做产品");
        picker.findViewById(R.id.btnPublish).performClick();
        settle();
        IboleTomeEvents received = otherApi.fetchIboleTomeEvents(other, "", 10, 0);
        assertEquals(1, received.getIboleTomeEvents().size());
        assertEquals("都做产品。", received.getIboleTomeEvents().get(0).getRecommend());
    }

    @Test
    public void friendOfFriendAsksTheMiddlemanToIntroduce() {
        int me = registerAccount("13300000013", "secret1");
        int middleman = registerAccount("13300000014", "secret2");
        int target = registerAccount("13300000015", "secret3");
        IboleApiClient middlemanApi = clientOf("13300000014", "secret2");
        middlemanApi.updateUserInfo(middleman, "张三", "", 0, "", "", 0, 0, "00", 0);
        clientOf("13300000015", "secret3").updateUserInfo(target, "李四", "别家", 0, "经理", "", 0, 0, "00", 0);
        befriend(middleman, middlemanApi, me, clientOf("13300000013", "secret1"));
        befriend(middleman, middlemanApi, target, clientOf("13300000015", "secret3"));
        MainActivity_ activity = launchLoggedIn("13300000013", "secret1");

        View page = openHome(activity, target).getView();
        assertFalse(visibleTexts(page).contains("13300000015"));
        assertFalse(shown(page, R.id.btn2_1));
        page.findViewById(R.id.btn1).performClick();
        settle();
        PersonSelectFragment picker = top(activity, PersonSelectFragment.class);
        pickContact(picker.getView(), "张三");
        picker.getView().findViewById(R.id.btnPublish).performClick();
        settle();

        IboleTomeEvents asked = middlemanApi.fetchIboleTomeEvents(middleman, "", 10, 0);
        assertEquals(1, asked.getIboleTomeEvents().size());
        assertEquals(target, asked.getIboleTomeEvents().get(0).getU2().getUid());
        assertEquals(me, asked.getIboleTomeEvents().get(0).getU1().getUid());
        assertFalse(picker.isAdded());
    }

    @Test
    public void strangersPageSharesTheirCard() {
        registerAccount("13300000016", "secret1");
        int stranger = registerAccount("13300000017", "secret2");
        MainActivity_ activity = launchLoggedIn("13300000016", "secret1");

        View page = openHome(activity, stranger).getView();
        assertFalse(visibleTexts(page).contains("13300000017"));
        assertFalse(shown(page, R.id.btnMenu));
        page.findViewById(R.id.btn1).performClick();
        settle();
        View prompt = top(activity, FailedPromptFragment.class).getView();
        assertTrue(visibleTexts(prompt).contains("您与TA没有共同好友"));
        prompt.findViewById(R.id.btn_prompt).performClick();
        assertTrue(AboutMeTest.latestPopup().getContentView() instanceof SharePopupView);
    }

    @Test
    public void userInfoActivityCollectsAndCancels() {
        registerAccount("13300000018", "secret1");
        int other = registerAccount("13300000019", "secret2");
        clientOf("13300000019", "secret2").updateUserInfo(other, "王五", "某公司", 1, "设计师", "杭州", 3, 2, "01", 20);
        launchLoggedIn("13300000018", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity_.class).putExtra("uid", other);
        UserInfoActivity_ activity = Robolectric.buildActivity(UserInfoActivity_.class, intent).setup().get();
        settle();
        View root = activity.getWindow().getDecorView();
        List<String> texts = visibleTexts(root);
        assertTrue(texts.toString(), texts.contains("王五"));
        assertTrue(texts.contains("科技研发方向"));

        root.findViewById(R.id.btnPublish).performClick();
        settle();
        assertTrue(visibleTexts(root).contains("取消收藏"));
        assertTrue(clientOf("13300000018", "secret1").fetchUserInfo(0, other).getUsertocheckuser().isIscollected());
        root.findViewById(R.id.btnPublish).performClick();
        settle();
        assertTrue(visibleTexts(root).contains("收藏"));
        assertFalse(clientOf("13300000018", "secret1").fetchUserInfo(0, other).getUsertocheckuser().isIscollected());
    }
}
