package com.velnerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velnerex.fragment.MainFragment;
import com.velnerex.fragment.account.UserLoginFragment;
import com.velnerex.api.IboleApiClient;
import com.velnerex.api.ProtocolApi;
import com.velnerex.api.RequestDispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.springframework.util.LinkedMultiValueMap;

import java.util.List;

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
    public void laterLaunchWithSavedAccountLogsInAgainAndLoadsTheFriendsPost() throws Exception {
        int friend = registerAccount("13900000002", "secret1");
        int me = registerAccount("13900000003", "secret1");
        IboleApiClient friendApi = clientOf("13900000002", "secret1");
        IboleApiClient myApi = clientOf("13900000003", "secret1");
        befriend(friend, friendApi, me, myApi);
        LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
        form.add("json", "{\"uid\":" + friend + ",\"article\":{\"content\":\"朋友的新鲜事\"}}");
        assertTrue(friendApi.publishArticle(form).getResult());
        saveLogin("13900000003", "secret1");
        ProtocolApi appApi = RequestDispatcher.getInstance(RuntimeEnvironment.getApplication()).getApi();
        appApi.setHeader("sessionid", null);
        appApi.setCookie("sessionid", null);

        MainActivity_ activity = launch();
        shown(activity, MainFragment.class);
        assertNotNull(appApi.getHeader("sessionid"));
        List<String> feed = visibleTexts(activity.findViewById(R.id.listView1));
        assertTrue(feed.toString(), feed.contains("朋友的新鲜事"));
    }

    @Test
    public void laterLaunchWithSavedAccountWhosePasswordChangedStaysOnLogin() {
        registerAccount("13900000004", "secret1");
        saveLogin("13900000004", "secret1");
        mainPrefs().edit().putString("password", "secret2").commit();
        MainActivity_ activity = launch();
        shown(activity, UserLoginFragment.class);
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
