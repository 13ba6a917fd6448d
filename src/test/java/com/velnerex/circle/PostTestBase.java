package com.velnerex.circle;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.IboleApiClient;
import com.velnerex.category.CircleMainFragmentWrapper;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.Message;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.ListView.ContactsListView;
import com.velnerex.view.common.CircleMainView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.springframework.util.LinkedMultiValueMap;

import java.util.List;

/** Members with their own clients to make posts, and ways to reach the app's feed rows and pages. */
public abstract class PostTestBase extends AppTestBase {

    /** An account with its own client, logged in as the app's client is. */
    static class Member {
        final IboleApiClient api = new IboleApiClient(RuntimeEnvironment.getApplication());
        final String mobile, password;
        final int uid;

        Member(String mobile, String password, String name) {
            this.mobile = mobile;
            this.password = password;
            api.fetchNewUserSmsCode(mobile);
            LoginResult result = api.register(mobile, PasswordEncoder.encode(password));
            api.setHeader("sessionid", result.getSessionid());
            api.setCookie("sessionid", result.getSessionid());
            uid = result.getUser().getUid();
            api.updateUserInfo(uid, name, "Acme", 1, "工程师", "北京", 3, 2, "Java", 1);
        }

        /** A friend request from this member that the other accepts. */
        void befriend(Member other) {
            api.makeFriendsForSearch(uid, other.uid, 1);
            for (Message message : other.api.fetchMessages(other.uid, "").getMsgEvents()) {
                if (message.getType() == 1) other.api.acceptFriendRequest(other.uid, message.getMsgid());
            }
        }

        int publishNews(String content) {
            return api.publishArticle(form("{\"uid\":" + uid + ",\"article\":{\"content\":\"" + content + "\"}}")).getCircleid();
        }

        int publishJob(String company, String position) {
            return api.publishJob(form("{\"uid\":" + uid + ",\"job\":{\"company\":\"" + company + "\",\"position\":\""
                    + position + "\",\"workcity\":\"北京\",\"workyear\":3,\"tag\":\"靠谱,专业\"}}")).getCircleid();
        }

        int publishPerson(Member person, String reason) {
            return api.publishPerson(uid, person.uid, reason).getCircleid();
        }

        /** The circles this member sees in the feed, newest first. */
        List<CircleEvent> feed() {
            return api.fetchCircleEvent(uid, "", 10, 0).getCircleEvents();
        }

        /** The app from its launcher, logged in as this member; an earlier user is forgotten as logout does. */
        MainActivity_ launch() {
            mainPrefs().edit().clear().commit();
            ContactsListView.clearCache();
            return launchLoggedIn(mobile, password);
        }

        private static LinkedMultiValueMap<String, Object> form(String json) {
            LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
            form.add("json", json);
            return form;
        }
    }

    /** The fragment of the type that the activity or a page of it holds. */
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

    /** The rows of the feed's first list (all circles). */
    static ListView feed(MainActivity_ activity) {
        CircleMainFragmentWrapper circle = find(activity, CircleMainFragmentWrapper.class);
        return ((CircleListView) circle.getView().findViewById(R.id.listView1)).getRefreshableView();
    }

    /** The row at index as the list's adapter makes it, on screen or not. */
    static CircleMainView row(ListView rows, int index) {
        return (CircleMainView) rows.getAdapter().getView(index + rows.getHeaderViewsCount(), null, rows);
    }

    static void clickRow(ListView rows, int index) {
        rows.performItemClick(row(rows, index), index + rows.getHeaderViewsCount(), 0);
        settle();
    }

    static View click(View root, int id) {
        root.findViewById(id).performClick();
        settle();
        return root;
    }

    static String text(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }

    static PopupWindow popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
