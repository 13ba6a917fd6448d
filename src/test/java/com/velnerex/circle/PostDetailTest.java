package com.velnerex.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.IboleApiClient;
import com.velnerex.category.CircleMainFragmentWrapper;
import com.velnerex.category.NewsDetailFragment;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.PublishArticle;
import com.velnerex.protocol.object.Message;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.common.CircleMainView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.util.LinkedMultiValueMap;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest extends AppTestBase {

    /** An account with its own client, logged in as the app's client is. */
    static class Member {
        final IboleApiClient api = new IboleApiClient(RuntimeEnvironment.getApplication());
        final int uid;

        Member(String mobile, String password, String name) {
            api.fetchNewUserSmsCode(mobile);
            LoginResult result = api.login(mobile, PasswordEncoder.encode(password));
            api.saveCredentials("sessionid", result.getSessionid());
            api.clearCredentials("sessionid", result.getSessionid());
            uid = result.getUser().getUid();
            api.submitPublishRequest(uid, name, "Acme", 1, "工程师", "北京", 3, 2, "Java", 1);
        }

        void befriend(Member other) {
            api.submitIntRequest(uid, other.uid, 1);
            for (Message message : other.api.fetchMessages(other.uid, "").getMsgEvents()) {
                other.api.submitRequestN(other.uid, message.getMsgid());
            }
        }

        int publishJob(String company, String position) {
            LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
            form.add("json", "{\"uid\":" + uid + ",\"job\":{\"company\":\"" + company + "\",\"position\":\"" + position
                    + "\",\"workcity\":\"北京\",\"workyear\":3,\"tag\":\"靠谱,专业\"}}");
            return api.publishJob(form).getCircleid();
        }

        int publishPerson(Member person, String reason) {
            return api.publishPerson(uid, person.uid, reason).getCircleid();
        }

        int publishNews(String content) {
            LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
            form.add("json", "{\"uid\":" + uid + ",\"article\":{\"content\":\"" + content + "\"}}");
            PublishArticle published = api.publishArticle(form);
            return published.getCircleid();
        }
    }

    static <T extends Fragment> T find(MainActivity_ activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            if (fragment != null && fragment.getChildFragmentManager().getFragments() != null) {
                for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(child)) return type.cast(child);
                }
            }
        }
        throw new AssertionError(type.getSimpleName() + " not found in " + activity.getSupportFragmentManager().getFragments());
    }

    /** The rows of the feed's first list (all circles) as the app shows them. */
    static ListView feed(MainActivity_ activity) {
        CircleMainFragmentWrapper circle = find(activity, CircleMainFragmentWrapper.class);
        return ((CircleListView) circle.getView().findViewById(R.id.listView1)).getRefreshableView();
    }

    /** The feed's row at index as its adapter makes it (rows beyond the screen too). */
    static CircleMainView row(ListView rows, int index) {
        int position = index + rows.getHeaderViewsCount();
        return (CircleMainView) rows.getAdapter().getView(position, null, rows);
    }

    static void clickRow(ListView rows, int index) {
        rows.performItemClick(row(rows, index), index + rows.getHeaderViewsCount(), 0);
        settle();
    }

    static android.widget.PopupWindow popup() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void exploreActions() {
        Member author = new Member("13500000021", "secret1", "王芳");
        Member friend = new Member("13500000022", "secret2", "李雷");
        author.befriend(friend);
        int circleId = author.publishNews("第一条新鲜事");
        MainActivity_ activity = launchLoggedIn("13500000022", "secret2");
        ListView rows = feed(activity);
        clickRow(rows, 0);
        NewsDetailFragment detail = find(activity, NewsDetailFragment.class);
        View root = detail.getView();
        root.findViewById(R.id.img_praise).performClick();
        settle();
        System.out.println("PRAISED " + visibleTexts(root) + " server " + friend.api.fetchUserListO(friend.uid, circleId).getUsers().size());
        root.findViewById(R.id.img_praise).performClick();
        settle();
        System.out.println("UNPRAISED " + visibleTexts(root) + " server " + friend.api.fetchUserListO(friend.uid, circleId).getUsers().size());
        root.findViewById(R.id.img_comment).performClick();
        settle();
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        Fragment comment = find(activity, com.velnerex.category.CommentFragmentWrapper.class);
        ((android.widget.EditText) comment.getView().findViewById(R.id.et_comment)).setText("写得好");
        comment.getView().findViewById(R.id.btnConfirm).performClick();
        settle();
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        System.out.println("COMMENTED " + visibleTexts(root) + " server " + friend.api.fetchComments(friend.uid, circleId).getCommenteds().size());
        root.findViewById(R.id.btnMenu).performClick();
        settle();
        View menu = popup().getContentView();
        System.out.println("MENU " + visibleTexts(menu));
        menu.findViewById(R.id.btn_collect).performClick();
        settle();
        System.out.println("COLLECT " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " server " + friend.api.fetchCircleEvents(friend.uid, "", 10, 0).getCircleEvents().size());
        root.findViewById(R.id.btnMenu).performClick();
        settle();
        popup().getContentView().findViewById(R.id.btn_report).performClick();
        settle();
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        Fragment report = find(activity, com.velnerex.category.ReportFragmentImpl.class);
        System.out.println("REPORT " + visibleTexts(report.getView()));
        ListView reasons = (ListView) report.getView().findViewById(R.id.listView);
        reasons.performItemClick(reasons.getAdapter().getView(1, null, reasons), 1, 0);
        report.getView().findViewById(R.id.btnPublish).performClick();
        settle();
        System.out.println("REPORTED " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + activity.getSupportFragmentManager().getFragments());
        root.findViewById(R.id.img_share).performClick();
        settle();
        View share = popup().getContentView();
        System.out.println("SHARE " + visibleTexts(share));
    }

    @Test
    public void exploreJob() {
        Member author = new Member("13500000011", "secret1", "王芳");
        Member friend = new Member("13500000012", "secret2", "李雷");
        Member third = new Member("13500000013", "secret3", "韩梅梅");
        author.befriend(friend);
        friend.befriend(third);
        author.publishPerson(third, "很靠谱的人");
        author.publishJob("Acme", "Java工程师");
        MainActivity_ activity = launchLoggedIn("13500000012", "secret2");
        ListView rows = feed(activity);
        System.out.println("ROWS " + visibleTexts(rows));
        clickRow(rows, 0);
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        Fragment detail = activity.getSupportFragmentManager().getFragments().get(0);
        System.out.println("DETAIL " + detail.isVisible() + visibleTexts(detail.getView()));
        activity.onBackPressed();
        settle();
        clickRow(rows, 1);
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        detail = activity.getSupportFragmentManager().getFragments().get(0);
        System.out.println("DETAIL " + detail.isVisible() + visibleTexts(detail.getView()));
    }

    @Test
    public void explore() {
        Member author = new Member("13500000001", "secret1", "王芳");
        Member friend = new Member("13500000002", "secret2", "李雷");
        author.befriend(friend);
        int circleId = author.publishNews("第一条新鲜事");
        friend.api.submitFlaggedRequestE(friend.uid, circleId, true);
        friend.api.fetchCommentedCircle(friend.uid, circleId, "恭喜");
        MainActivity_ activity = launchLoggedIn("13500000001", "secret1");
        ListView rows = feed(activity);
        System.out.println("ROWS " + visibleTexts(rows));
        clickRow(rows, 0);
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        NewsDetailFragment detail = find(activity, NewsDetailFragment.class);
        System.out.println("DETAIL " + detail.isVisible() + visibleTexts(detail.getView()));
    }
}
