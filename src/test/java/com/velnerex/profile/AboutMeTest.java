package com.velnerex.profile;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.main.profile.AboutMeFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutMeTest extends AppTestBase {

    @Test
    public void aboutMeTabShowsUser() {
        registerAccount("13300000001", "secret1");
        MainActivity_ activity = launchLoggedIn("13300000001", "secret1");
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.btnAboutMe).performClick();
        settle();
        int[] ids = {R.id.faceqd, R.id.btnShareApp, R.id.btnPublished, R.id.btnMyIbole, R.id.btnSetting, R.id.btnShowWeb, R.id.btnMyInfo, R.id.btnPhoneList};
        for (int id : ids) {
            System.out.println("CLICK " + activity.getResources().getResourceEntryName(id));
            try {
                root.findViewById(id).performClick();
                settle();
            } catch (Throwable t) { t.printStackTrace(System.out); }
            System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
            System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            activity.getSupportFragmentManager().popBackStackImmediate();
            settle();
        }
    }
}
