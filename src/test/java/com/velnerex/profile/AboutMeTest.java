package com.velnerex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.chat.controller.ContactsUploadFragment;
import com.velnerex.main.profile.AboutUsFragment;
import com.velnerex.main.profile.CommonCircleFragment;
import com.velnerex.main.profile.MyIboleEventsFragment;
import com.velnerex.main.profile.SettingsFragment;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.view.popup.QdPopupView;
import com.velnerex.view.popup.SharePopupView;
import com.velnerex.fragment2.WebViewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The "about me" tab: the user's name and id from the server, and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class AboutMeTest extends AppTestBase {

    /** Logs in through the login screen and opens the "about me" tab. */
    static MainActivity_ openAboutMe(String mobile, String password) {
        MainActivity_ activity = launchLoggedIn(mobile, password);
        activity.findViewById(R.id.btnAboutMe).performClick();
        settle();
        return activity;
    }

    /** Clicks the view and returns the fragment that the click added to the activity. */
    static Fragment clickOpens(MainActivity_ activity, View view) {
        List<Fragment> before = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        view.performClick();
        settle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment != null && !before.contains(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("nothing opened");
    }

    static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void aboutMeTabShowsServerUserAndOpensItsPages() {
        int uid = registerAccount("13300000001", "secret1");
        clientOf("13300000001", "secret1").updateUserInfo(uid, "韩梅梅", "悦联", 2, "产品", "北京", 0, 0, "00", 0);
        MainActivity_ activity = openAboutMe("13300000001", "secret1");
        View tab = activity.findViewById(R.id.layoutMyInfo);
        List<String> texts = visibleTexts((View) tab.getParent());
        assertTrue(texts.toString(), texts.contains("韩梅梅"));
        assertTrue(texts.toString(), texts.contains("悦联号：" + uid));

        assertTrue(clickOpens(activity, activity.findViewById(R.id.btnPublished)) instanceof CommonCircleFragment);
        assertTrue(clickOpens(activity, activity.findViewById(R.id.btnMyIbole)) instanceof MyIboleEventsFragment);
        Fragment settings = clickOpens(activity, activity.findViewById(R.id.btnSetting));
        assertTrue(settings instanceof SettingsFragment);
        assertTrue(clickOpens(activity, settings.getView().findViewById(R.id.btnShowAboutUs)) instanceof AboutUsFragment);
        assertTrue(clickOpens(activity, activity.findViewById(R.id.btnShowWeb)) instanceof WebViewFragment);
        assertTrue(clickOpens(activity, activity.findViewById(R.id.btnPhoneList)) instanceof ContactsUploadFragment);
        InjectedUserHomeFragment home = (InjectedUserHomeFragment) clickOpens(activity, activity.findViewById(R.id.btnMyInfo));
        assertTrue(visibleTexts(home.getView()).contains("13300000001"));

        activity.findViewById(R.id.btnShareApp).performClick();
        assertTrue(latestPopup().isShowing());
        assertTrue(latestPopup().getContentView() instanceof SharePopupView);

        activity.findViewById(R.id.faceqd).performClick();
        QdPopupView card = (QdPopupView) latestPopup().getContentView();
        assertTrue(visibleTexts(card).contains("韩梅梅"));
    }

    @Test
    public void qrCardCarriesTheUsersUid() throws Exception {
        int uid = registerAccount("13300000002", "secret1");
        MainActivity_ activity = openAboutMe("13300000002", "secret1");
        activity.findViewById(R.id.faceqd).performClick();
        QdPopupView card = (QdPopupView) latestPopup().getContentView();
        Bitmap qr = ((android.graphics.drawable.BitmapDrawable) card.qdInfoImage.getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals("{\"APP\":\"YoPull\",\"ver\":\"1\",\"type\":\"f2f\",\"uid\":\"" + uid + "\"}", text);
    }
}
