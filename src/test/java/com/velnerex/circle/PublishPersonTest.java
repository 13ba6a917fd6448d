package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.IboleApiClient;
import com.velnerex.base.BasePullToRefreshListView;
import com.velnerex.category.PersonPublishFragment;
import com.velnerex.fragment2.ContactSelectFragment;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.prompt.SuccessPromptFragment;
import com.velnerex.protocol.object.Message;
import com.velnerex.view.common.TagItem;
import com.velnerex.view.ListView.ContactsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Recommending a friend into the circle from the circle page's publish menu. */
@RunWith(RobolectricTestRunner.class)
public class PublishPersonTest extends AppTestBase {

    /** The first asks, the second accepts: friends on the server. */
    static void befriend(String mobile, int uid, String password, String otherMobile, int other, String otherPassword) {
        FeedTest.clientOf(mobile, password).makeFriendsForSearch(uid, other, 1);
        IboleApiClient api = FeedTest.clientOf(otherMobile, otherPassword);
        for (Message message : api.fetchMessages(other, "").getMsgEvents()) {
            if (message.getType() == 1) api.acceptFriendRequest(other, message.getMsgid());
        }
        // A new process: no contact list kept in memory from an earlier test's user.
        ContactsListView.clearCache();
    }

    /** Opens the contact picker from the publish menu and clicks the contact at the position (-1: none). */
    static ContactSelectFragment openPicker(MainActivity_ activity, int position) {
        activity.findViewById(R.id.btnPublish).performClick();
        settle();
        PublishNewsTest.popup().findViewById(R.id.btnHunter).performClick();
        settle();
        ContactSelectFragment picker = FeedTest.shown(activity, ContactSelectFragment.class);
        if (position >= 0) {
            ListView rows = ((BasePullToRefreshListView) picker.getView().findViewById(R.id.pullToRefreshListView)).getRefreshableView();
            int row = position + rows.getHeaderViewsCount();
            rows.performItemClick(rows.getChildAt(row), row, row);
        }
        PublishJobTest.publishButton(picker.getView()).performClick();
        settle();
        return picker;
    }

    static void confirm(PersonPublishFragment page) {
        page.getView().findViewById(R.id.titleBar).findViewById(R.id.btnConfirm).performClick();
        settle();
    }

    static List<CircleEvent> published(String mobile, String password, int uid) {
        return FeedTest.clientOf(mobile, password).fetchMyPublish(uid, "", 10, 0, uid).getCircleEvents();
    }

    @Test
    public void aRecommendedFriendShowsAsAPersonCard() {
        int uid = FeedTest.namedAccount("13600000031", "secret1", "冯军");
        int friend = FeedTest.namedAccount("13600000032", "secret2", "陈静");
        befriend("13600000031", uid, "secret1", "13600000032", friend, "secret2");
        MainActivity_ activity = launchLoggedIn("13600000031", "secret1");
        ContactSelectFragment picker = openPicker(activity, 0);
        PersonPublishFragment page = FeedTest.shown(activity, PersonPublishFragment.class);
        assertTrue(visibleTexts(page.getView()).contains("陈静"));
        List<TagItem> offered = PublishJobTest.tags(page.getView());
        String tags = PublishJobTest.pick(offered, 0) + "," + PublishJobTest.pick(offered, 2);
        ((EditText) page.getView().findViewById(R.id.et_share)).setText("靠谱的前端");
        confirm(page);

        CircleItemPerson person = published("13600000031", "secret1", uid).get(0).getPerson();
        assertEquals("陈静", person.getName());
        assertEquals("靠谱的前端。" + tags, person.getRecommend());
        assertEquals(tags, person.getUser().getTag());
        View prompt = FeedTest.shown(activity, SuccessPromptFragment.class).getView();
        assertTrue(visibleTexts(prompt).contains("人才信息已分享成功"));
        PublishJobTest.publishButton(prompt).performClick();
        settle();
        assertFalse(page.isVisible());
        assertFalse(picker.isVisible());
        List<String> card = visibleTexts(activity.findViewById(R.id.listView1));
        assertTrue(card.toString(), card.containsAll(Arrays.asList("冯军", "发布了一个人才", "靠谱的前端。" + tags, "陈静")));
    }

    @Test
    public void aContactMustBeChosenAndAReasonOrTagGiven() {
        int uid = FeedTest.namedAccount("13600000033", "secret3", "蒋欣");
        int friend = FeedTest.namedAccount("13600000034", "secret4", "韩雪");
        befriend("13600000033", uid, "secret3", "13600000034", friend, "secret4");
        MainActivity_ activity = launchLoggedIn("13600000033", "secret3");
        ContactSelectFragment picker = openPicker(activity, -1);
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        assertTrue(picker.isVisible());
        activity.onBackPressed();
        settle();
        assertFalse(picker.isVisible());

        openPicker(activity, 0);
        PersonPublishFragment page = FeedTest.shown(activity, PersonPublishFragment.class);
        confirm(page);
        assertEquals("必须输入推荐理由或选择标签！", ShadowToast.getTextOfLatestToast());
        assertEquals(0, published("13600000033", "secret3", uid).size());

        String tag = PublishJobTest.pick(PublishJobTest.tags(page.getView()), 1);
        confirm(page);
        assertEquals(tag, published("13600000033", "secret3", uid).get(0).getPerson().getRecommend());
    }
}
