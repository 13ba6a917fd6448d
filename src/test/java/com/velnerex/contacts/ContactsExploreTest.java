package com.velnerex.contacts;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.IboleApiClient;
import com.velnerex.base.BaseActivity;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.Messages;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.view.itemView.EditItemView;
import com.velnerex.view.common.BottomBarWith1Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ContactsExploreTest extends AppTestBase {
    static class Member {
        final IboleApiClient api = new IboleApiClient(RuntimeEnvironment.getApplication());
        final int uid;

        Member(String mobile, String password, String name) {
            api.fetchNewUserSmsCode(mobile);
            LoginResult result = api.login(mobile, PasswordEncoder.encode(password));
            api.saveCredentials("sessionid", result.getSessionid());
            api.clearCredentials("sessionid", result.getSessionid());
            uid = result.getUser().getUid();
            api.submitPublishRequest(uid, name, "Acme", 1, "dev", "北京", 3, 1, "", 1);
        }

        void befriend(Member other) {
            api.submitIntRequest(uid, other.uid, 1);
            Messages messages = other.api.fetchMessages(other.uid, "");
            other.api.submitRequestN(other.uid, messages.getMsgEvents().get(0).getMsgid());
        }
    }

    static Fragment top(MainActivity_ activity) {
        try {
            java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("currentFragment");
            f.setAccessible(true);
            return (Fragment) f.get(activity);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static View popup(MainActivity_ activity) throws Exception {
        java.lang.reflect.Field f = BaseActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow w = (PopupWindow) f.get(activity);
        return w == null ? null : w.getContentView();
    }

    @Test
    public void explore() throws Exception {
        Member me = new Member("13100000001", "secret1", "Zhang");
        new Member("13100000002", "secret1", "王小明").befriend(me);
        new Member("13100000003", "secret1", "Alice").befriend(me);
        Member other = new Member("13100000004", "secret1", "Bob");
        MainActivity_ activity = launchLoggedIn("13100000001", "secret1");
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.btnContacts).performClick();
        settle();
        System.out.println("TEXTS " + visibleTexts(root));
        ListView list = (ListView) root.findViewById(R.id.contactsListView).findViewById(android.R.id.list);
        System.out.println("LIST " + (list == null ? null : list.getAdapter().getCount()));
        root.findViewById(R.id.btnTitleRight).performClick();
        settle();
        System.out.println("TOP " + top(activity) + " " + visibleTexts(top(activity).getView()));
        top(activity).getView().findViewById(R.id.addBySearch).performClick();
        settle();
        Fragment search = top(activity);
        System.out.println("TOP " + search + " " + visibleTexts(search.getView()));
        ((EditItemView) search.getView().findViewById(R.id.mobile)).setContent("13100000004");
        search.getView().findViewById(R.id.btnSearch).findViewById(R.id.button).performClick();
        settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        View p = popup(activity);
        System.out.println("POPUP " + (p == null ? null : visibleTexts(p)));
    }
}
