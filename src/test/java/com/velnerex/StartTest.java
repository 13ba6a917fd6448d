package com.velnerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velnerex.fragment.MainFragment;
import com.velnerex.fragment.account.UserLoginFragment;
import com.velnerex.protocol.object.User;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

/** The app from its launcher: the guide on a fresh install, the login or main screen later. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTestBase {

    @Test
    public void freshInstallShowsGuideAndClickOnLastPageStoresFirstLoad() {
        MainActivity_ activity = launch();
        GuideFragment guide = shown(activity, GuideFragment.class);
        ViewPager pager = (ViewPager) guide.getView().findViewById(R.id.viewPager);
        assertEquals(5, pager.getAdapter().getCount());

        pager.setCurrentItem(4);
        settle();
        View last = pager.getChildAt(pager.getChildCount() - 1);
        guide.onClick(last);
        settle();

        assertFalse(mainPrefs().getBoolean("first_load", true));
        shown(activity, UserLoginFragment.class);
    }

    @Test
    public void laterLaunchWithoutSavedUserShowsLogin() {
        mainPrefs().edit().putBoolean("first_load", false).commit();
        MainActivity_ activity = launch();
        shown(activity, UserLoginFragment.class);
    }

    @Test
    public void laterLaunchWithSavedUserShowsMainTabs() throws Exception {
        User user = new User();
        user.setUid(7);
        user.setName("Li Lei");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(user);
        mainPrefs().edit().putBoolean("first_load", false).putBoolean("saved", true)
                .putString("user", new String(Base64.encodeBase64(bytes.toByteArray()))).commit();

        MainActivity_ activity = launch();
        shown(activity, MainFragment.class);
    }

    @Test
    public void loginThroughTheLoginScreenShowsMainTabs() {
        registerAccount("13900000001", "secret1");
        MainActivity_ activity = launchLoggedIn("13900000001", "secret1");
        shown(activity, MainFragment.class);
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
