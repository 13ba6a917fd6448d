package com.velnerex.profile;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.activity.UserInfoActivity_;
import com.velnerex.api.IboleApiClient;
import com.velnerex.base.BaseFragment;
import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.fragment2.DatePickerFragment;
import com.velnerex.main.profile.AboutMeFragmentImpl;
import com.velnerex.protocol.LoginResult;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.Experiences;
import com.velnerex.protocol.postObject.PostResume;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.util.PasswordEncoder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.springframework.util.LinkedMultiValueMap;

import java.util.ArrayList;
import java.util.List;

/** Helpers of the profile tests: accounts with their own client, and the app's screens reached by its own clicks. */
public abstract class ResumeTestBase extends AppTestBase {

    /** An account with its own client, logged in as the app's client is. */
    static class Member {
        final IboleApiClient api = new IboleApiClient(RuntimeEnvironment.getApplication());
        final String mobile;
        final int uid;

        Member(String mobile, String name) {
            this.mobile = mobile;
            api.fetchNewUserSmsCode(mobile);
            LoginResult result = api.register(mobile, PasswordEncoder.encode("secret1"));
            api.setHeader("sessionid", result.getSessionid());
            api.setCookie("sessionid", result.getSessionid());
            uid = result.getUser().getUid();
            api.updateUserInfo(uid, name, "", 0, "", "", 0, 0, "", 0);
        }

        void befriend(Member other) {
            api.makeFriendsForSearch(uid, other.uid, 0);
            int msgid = other.api.fetchMessages(other.uid, "").getMsgEvents().get(0).getMsgid();
            other.api.acceptFriendRequest(other.uid, msgid);
        }

        void postResume(PostResume resume) {
            resume.setUid(uid);
            LinkedMultiValueMap<String, Object> form = new LinkedMultiValueMap<>();
            form.add("json", resume.toString());
            api.updateUserInfoDetails(form);
        }

        Experiences resume() {
            return api.fetchUserInfoDetails(uid, uid).getExperiences();
        }

        UserInfo info(int uid) {
            return api.fetchUserInfo(this.uid, uid);
        }

        MainActivity_ launch() {
            return launchLoggedIn(mobile, "secret1");
        }
    }

    /** The fragment shown on top (the last one the app pushed), which must be of the type. */
    static <T extends Fragment> T top(FragmentActivity activity, Class<T> type) {
        FragmentManager manager = activity.getSupportFragmentManager();
        int count = manager.getBackStackEntryCount();
        String name = count == 0 ? null : manager.getBackStackEntryAt(count - 1).getName();
        for (Fragment fragment : manager.getFragments()) {
            if (fragment != null && fragment.isAdded() && (name == null || name.equals(((BaseFragment) fragment).getClassName()))) {
                if (!type.isInstance(fragment)) throw new AssertionError(type.getSimpleName() + " not on top: " + fragment);
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown: " + manager.getFragments());
    }

    /** A page inside a fragment's child fragments (the profile pager's pages). */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type.getSimpleName() + " not in " + parent);
    }

    static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        settle();
    }

    /** The title bar's action button (its right text button). */
    static void confirm(Fragment fragment) {
        fragment.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();
    }

    static void type(Fragment fragment, int itemId, String text) {
        ((EditText) fragment.getView().findViewById(itemId).findViewById(R.id.editText)).setText(text);
    }

    /** Taps a date row, picks the year and month in the app's date picker and confirms. */
    static void pick(FragmentActivity activity, Fragment form, int rowId, int year, int month) {
        form.getView().findViewById(rowId).findViewById(R.id.root).performClick();
        settle();
        DatePickerFragment picker = top(activity, DatePickerFragment.class);
        ((DatePicker) picker.getView().findViewById(R.id.datePicker)).updateDate(year, month - 1, 1);
        confirm(picker);
    }

    /** The content of the popup window shown last. */
    static View latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Shown views with the id under a view, in layout order. */
    static List<View> all(View view, int id) {
        List<View> found = new ArrayList<>();
        collect(view, id, found);
        return found;
    }

    private static void collect(View view, int id, List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == id) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, found);
        }
    }

    /** My own home page: the "me" tab, then my head icon. */
    static InjectedUserHomeFragment openMyHome(MainActivity_ activity) {
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.btnAboutMe).performClick();
        settle();
        click(child(top(activity, AnnotatedMainFragment.class), AboutMeFragmentImpl.class), R.id.roundIcon);
        return top(activity, InjectedUserHomeFragment.class);
    }

    /** A friend's home page: the contacts tab, then the friend's head icon in the list. */
    static InjectedUserHomeFragment openFriendHome(MainActivity_ activity) {
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.btnContacts).performClick();
        settle();
        all(root, R.id.userItemView).get(0).findViewById(R.id.roundIcon).performClick();
        settle();
        return top(activity, InjectedUserHomeFragment.class);
    }

    /** The profile screen for a uid, as an intent with the uid starts it (logged in first). */
    static UserInfoActivity_ openProfile(int uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity_.class).putExtra("uid", uid);
        UserInfoActivity_ activity = Robolectric.buildActivity(UserInfoActivity_.class, intent).setup().get();
        settle();
        return activity;
    }
}
