package com.velnerex.profile;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.activity.UserInfoActivity_;
import com.velnerex.api.IboleApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityExploreTest extends AppTestBase {
    @Test
    public void explore() {
        int me = registerAccount("13300000021", "secret1");
        int other = registerAccount("13300000022", "secret2");
        UserHomeTest.session("13300000022", "secret2").submitPublishRequest(other, "王五", "某公司", 1, "设计师", "杭州", 3, 2, "01", 20);
        MainActivity_ main = launchLoggedIn("13300000021", "secret1");
        for (int uid : new int[]{other, me}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity_.class).putExtra("uid", uid);
            UserInfoActivity_ activity = Robolectric.buildActivity(UserInfoActivity_.class, intent).setup().get();
            settle();
            System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
            System.out.println("TEXTS " + uid + " " + visibleTexts(activity.getWindow().getDecorView()));
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
    }
}
