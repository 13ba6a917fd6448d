package com.velnerex.profile;

import android.support.v4.app.Fragment;
import android.view.View;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.api.HandlerUserActionSender;
import com.velnerex.api.IboleApiClient;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.object.Message;
import com.velnerex.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserHomeTest extends AppTestBase {

    static IboleApiClient session(String mobile, String password) {
        IboleApiClient api = new IboleApiClient(RuntimeEnvironment.getApplication());
        LoginResult result = api.loginAlternate(mobile, PasswordEncoder.encode(password));
        api.saveCredentials("sessionid", result.getSessionid());
        return api;
    }

    static Fragment added(MainActivity_ activity, java.util.List<Fragment> before) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && !before.contains(f)) return f;
        }
        return null;
    }

    @Test
    public void explore() {
        int me = registerAccount("13300000011", "secret1");
        int friend = registerAccount("13300000012", "secret2");
        int stranger = registerAccount("13300000013", "secret3");
        IboleApiClient f = session("13300000012", "secret2");
        f.submitPublishRequest(friend, "张三", "悦联科技", 1, "工程师", "北京", 3, 2, "Java", 2);
        f.submitIntRequest(friend, me, 0);
        IboleApiClient m = session("13300000011", "secret1");
        for (Message msg : m.fetchMessages(me, "").getMsgEvents()) m.submitRequestN(me, msg.getMsgid());
        session("13300000013", "secret3").submitPublishRequest(stranger, "李四", "别家", 2, "经理", "上海", 5, 3, "销售", 3);

        MainActivity_ activity = launchLoggedIn("13300000011", "secret1");
        for (int uid : new int[]{friend, stranger, me}) {
            java.util.List<Fragment> before = new java.util.ArrayList<>(activity.getSupportFragmentManager().getFragments());
            HandlerUserActionSender.getInstance(activity).sendUserInfo(uid);
            settle();
            Fragment top = added(activity, before);
            View v = top.getView();
            System.out.println("TEXTS " + uid + " " + visibleTexts(v));
            for (int id : new int[]{R.id.btn1, R.id.btn2_1, R.id.btn2_2, R.id.userInfoCardView}) {
                View b = v.findViewById(id);
                System.out.println(" " + activity.getResources().getResourceEntryName(id) + " shown=" + (b != null && b.isShown()));
            }
            for (int id : new int[]{R.id.btn1, R.id.btn2_1, R.id.btn2_2, R.id.layoutPublish, R.id.layoutPhotos, R.id.layoutImpression, R.id.layoutEvaluation, R.id.layoutResume}) {
                View b = v.findViewById(id);
                if (b == null || !b.isShown()) continue;
                java.util.List<Fragment> b2 = new java.util.ArrayList<>(activity.getSupportFragmentManager().getFragments());
                try { b.performClick(); settle(); } catch (Throwable t) { t.printStackTrace(System.out); }
                System.out.println("CLICK " + activity.getResources().getResourceEntryName(id) + " -> " + added(activity, b2) + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                Fragment n = added(activity, b2);
                if (n != null) { activity.getSupportFragmentManager().beginTransaction().remove(n).commit(); settle(); }
            }
        }
    }
}
