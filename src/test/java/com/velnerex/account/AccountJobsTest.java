package com.velnerex.account;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.easemob.EMError;
import com.easemob.chat.EMChatManager;
import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.fragment.MainFragment;
import com.velnerex.fragment.account.RegisterFragment;
import com.velnerex.fragment.account.UserLoginFragment;
import com.velnerex.main.profile.SettingsFragment;
import com.velnerex.view.common.EditTextWithDel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    @Test
    public void savedLaunch() {
        registerAccount("13700000004", "secret1");
        launchLoggedIn("13700000004", "secret1");
        com.velnerex.api.ProtocolApi api = com.velnerex.api.RequestDispatcher.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).getApi();
        System.out.println("SESSION " + api.computeDigest("sessionid") + " " + api.encodeValue("sessionid"));
        api.saveCredentials("sessionid", null);
        api.clearCredentials("sessionid", null);
        EMChatManager.getInstance().logout();
        MainActivity_ activity = launch();
        System.out.println("SESSION " + api.computeDigest("sessionid") + " " + api.encodeValue("sessionid"));
        System.out.println("CHAT " + EMChatManager.getInstance().getCurrentUser());
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        System.out.println("TOASTS " + ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast());
        System.out.println("TEXTS " + visibleTexts(activity.getWindow().getDecorView()));
    }

    static <T extends Fragment> T shown(MainActivity_ activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown; fragments: "
                + activity.getSupportFragmentManager().getFragments());
    }
}
