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
            HandlerUserActionSender.getInstance(activity).sendUserInfo(uid);
            settle();
            System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
            Fragment top = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
            System.out.println("TEXTS " + visibleTexts(top.getView()));
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
