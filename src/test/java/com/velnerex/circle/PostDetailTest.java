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

    static CircleMainView row(ListView rows, int index) {
        int seen = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof CircleMainView && seen++ == index) return (CircleMainView) rows.getChildAt(i);
        }
        throw new AssertionError("no row " + index);
    }

    static void clickRow(ListView rows, int index) {
        CircleMainView row = row(rows, index);
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        settle();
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
