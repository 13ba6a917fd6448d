package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.IboleApiClient;
import com.velnerex.category.NewMessageFragment;
import com.velnerex.view.ListView.CircleListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.springframework.util.LinkedMultiValueMap;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The circle feed from the start: its four lists, the category chooser, refresh, more and the badge. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest extends AppTestBase {

    /** An account with a display name (publishing asks for one), as the profile page would save it. */
    static int namedAccount(String mobile, String password, String name) {
        int uid = registerAccount(mobile, password);
        assertTrue(clientOf(mobile, password).updateUserInfo(uid, name, "", 0, "", "", 0, 0, "", 0).getResult());
        return uid;
    }

    /** The visible fragment of the type, as StartTest.shown finds it. */
    static <T extends Fragment> T shown(MainActivity_ activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown; fragments: "
                + activity.getSupportFragmentManager().getFragments());
    }

    static void publishNews(IboleApiClient api, int uid, String content) {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("json", "{\"uid\":" + uid + ",\"article\":{\"content\":\"" + content + "\"}}");
        assertTrue(api.publishArticle(form).getResult());
    }

    static void publishJob(IboleApiClient api, int uid, String company, String position) {
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("json", "{\"uid\":" + uid + ",\"job\":{\"company\":\"" + company + "\",\"position\":\"" + position
                + "\",\"workcity\":\"北京\"}}");
        assertTrue(api.publishJob(form).getResult());
    }

    static CircleListView list(MainActivity_ activity, int id) {
        return (CircleListView) activity.findViewById(id);
    }

    /** A finger on the list moved from y by dy and lifted (dy > 0 drags down). */
    static void drag(CircleListView list, float y, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int k = 1; k <= 10; k++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 20, MotionEvent.ACTION_MOVE, x, y + dy * k / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x, y + dy, 0));
        settle();
    }

    /** Pulls the list down from its top. */
    static void pullDown(CircleListView list) {
        drag(list, 10, 600);
    }

    /** Scrolls the list to its end by finger, then pulls it up past the end. */
    static void pullUp(CircleListView list) {
        ListView rows = list.getRefreshableView();
        for (int n = 0; n < 5 && rows.getLastVisiblePosition() < rows.getCount() - 1; n++) {
            drag(list, list.getHeight() - 10, -600);
        }
        drag(list, list.getHeight() - 10, -600);
    }

    static int circleIdOfNewest(IboleApiClient api, int uid) {
        return api.fetchCircleEvent(uid, "", 1, 0).getCircleEvents().get(0).getCircleid();
    }

    @Test
    public void feedShowsTheServersPostsNewestFirstByCategoryAndRefreshes() {
        int uid = namedAccount("13600000001", "secret1", "张伟");
        IboleApiClient api = clientOf("13600000001", "secret1");
        publishNews(api, uid, "第一条新鲜事");
        publishJob(api, uid, "Velnerex", "Android 工程师");
        publishNews(api, uid, "第二条新鲜事");

        MainActivity_ activity = launchLoggedIn("13600000001", "secret1");
        CircleListView all = list(activity, R.id.listView1);
        assertEquals(View.VISIBLE, all.getVisibility());
        assertEquals(3, all.getAdapter().getCount());
        List<String> texts = visibleTexts(all);
        assertEquals(Arrays.asList("张伟", "发布了一条新鲜事", "第二条新鲜事"), texts.subList(0, 3));
        assertTrue(texts.toString(), texts.indexOf("Android 工程师") > texts.indexOf("第二条新鲜事"));
        // the first page is cached in the app's own storage, where no other app can replace it
        String[] cached = new File(activity.getCacheDir(), "Velnerex").list();
        assertTrue(cached != null && cached.length > 0);

        activity.findViewById(R.id.ViewLay).performClick();
        settle();
        View pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView categories = (ListView) pop.findViewById(R.id.listViewCategory);
        categories.performItemClick(categories.getChildAt(2), 2, 2);
        settle();
        CircleListView jobs = list(activity, R.id.listView3);
        assertEquals(View.GONE, all.getVisibility());
        assertEquals("[招聘]", visibleTexts(activity.findViewById(R.id.ViewLay)).toString());
        assertEquals(1, jobs.getAdapter().getCount());

        publishJob(api, uid, "Velnerex", "iOS 工程师");
        pullDown(jobs);
        texts = visibleTexts(jobs);
        assertEquals(2, jobs.getAdapter().getCount());
        assertEquals(Arrays.asList("张伟", "发布了一条招聘信息", "iOS 工程师"), texts.subList(0, 3));
    }

    @Test
    public void pullingUpAtTheEndLoadsTheOlderPage() throws Exception {
        int uid = namedAccount("13600000002", "secret2", "王芳");
        IboleApiClient api = clientOf("13600000002", "secret2");
        publishNews(api, uid, "最早的一条");
        Thread.sleep(1100);
        for (int k = 1; k <= 10; k++) publishNews(api, uid, "新鲜事 " + k);

        MainActivity_ activity = launchLoggedIn("13600000002", "secret2");
        CircleListView all = list(activity, R.id.listView1);
        assertEquals(10, all.getAdapter().getCount());
        pullUp(all);
        assertEquals(11, all.getAdapter().getCount());
        drag(all, all.getHeight() - 10, -600);
        assertTrue(visibleTexts(all).toString(), visibleTexts(all).contains("最早的一条"));

        pullUp(all);
        assertEquals("没有新的数据啦...", ShadowToast.getTextOfLatestToast());
        assertEquals(11, all.getAdapter().getCount());
    }

    @Test
    public void theBadgeFollowsTheNewMessageCount() {
        int uid = namedAccount("13600000003", "secret3", "李娜");
        namedAccount("13600000004", "secret4", "刘洋");
        IboleApiClient api = clientOf("13600000003", "secret3");
        publishNews(api, uid, "求评论");
        MainActivity_ activity = launchLoggedIn("13600000003", "secret3");
        TextView badge = (TextView) activity.findViewById(R.id.unreadIcon);
        assertEquals(View.GONE, badge.getVisibility());

        IboleApiClient other = clientOf("13600000004", "secret4");
        other.commentCircle(0, circleIdOfNewest(api, uid), "不错");
        other.commentCircle(0, circleIdOfNewest(api, uid), "赞");
        settle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());

        activity.findViewById(R.id.btnNewMsg).performClick();
        settle();
        assertTrue(visibleTexts(shown(activity, NewMessageFragment.class).getView()).contains("评论了你的发布: 不错"));
        assertEquals(View.GONE, badge.getVisibility());
    }
}
