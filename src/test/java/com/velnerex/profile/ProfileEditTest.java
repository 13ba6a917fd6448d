package com.velnerex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.activity.UserInfoActivity_;
import com.velnerex.api.IboleApiClient;
import com.velnerex.api.UserSessionManager;
import com.velnerex.base.BaseActivity;
import com.velnerex.category.CircleMainFragmentWrapper;
import com.velnerex.fragment.AnnotatedMainFragment;
import com.velnerex.fragment2.SelectionFragment;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.resume.edit.TagEditFragment;
import com.velnerex.resume.edit.UserInfoEditFragment;
import com.velnerex.resume.edit.UserInfoMainPageEditFragment;
import com.velnerex.resume.edit.UserInfoEditTwoFragment;
import com.velnerex.resume.edit.UserInfoMainFragment;
import com.velnerex.view.popup.UserPageMenuPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

/** Editing one's own profile: the forms, the head photo, the shown name and a friend's remark. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AppTestBase {

    /** The device's media store: an inserted image is written to a file in the app's cache. */
    @Implements(MediaStore.Images.Media.class)
    public static class MediaStoreShadow {
        @Implementation
        protected static String insertImage(ContentResolver resolver, Bitmap source, String title, String description)
                throws IOException {
            File file = File.createTempFile("media", ".jpg", RuntimeEnvironment.getApplication().getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                source.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return Uri.fromFile(file).toString();
        }
    }

    /** A media store that refuses the image, as one without storage permission does. */
    @Implements(MediaStore.Images.Media.class)
    public static class RefusingMediaStoreShadow {
        @Implementation
        protected static String insertImage(ContentResolver resolver, Bitmap source, String title, String description) {
            return null;
        }
    }

    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id).findViewById(R.id.editText)).setText(text);
    }

    /** Taps a selection row and picks the item at the position in the list it opens. */
    static void choose(BaseActivity activity, View form, int id, int position) {
        form.findViewById(id).findViewById(R.id.textViewContent).performClick();
        settle();
        SelectionFragment selection = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SelectionFragment && fragment.isVisible()) {
                selection = (SelectionFragment) fragment;
            }
        }
        ListView list = (ListView) selection.getView().findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    static CheckUser serverUser(String mobile, String password, int uid) {
        return clientOf(mobile, password).fetchUserInfo(uid, uid).getCheckuser();
    }

    /** My own home page, opened from the "about me" tab, and its menu's edit form. */
    static View openEditForm(MainActivity_ activity) {
        InjectedUserHomeFragment home = (InjectedUserHomeFragment) AboutMeTest.clickOpens(activity,
                activity.findViewById(R.id.btnMyInfo));
        home.getView().findViewById(R.id.btnMenu).performClick();
        UserPageMenuPop menu = (UserPageMenuPop) AboutMeTest.latestPopup().getContentView();
        assertFalse(UserHomeTest.shown(menu, R.id.btnPublish));
        assertFalse(UserHomeTest.shown(menu, R.id.btnEdit));
        menu.findViewById(R.id.btnEditName).performClick();
        settle();
        return UserHomeTest.top(activity, UserInfoEditFragment.class).getView();
    }

    /** The user's own profile in UserInfoActivity, and its main page. */
    static View openOwnProfileActivity(int uid, BaseActivity[] started) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserInfoActivity_.class).putExtra("uid", uid);
        UserInfoActivity_ activity = Robolectric.buildActivity(UserInfoActivity_.class, intent).setup().get();
        settle();
        started[0] = activity;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (fragment instanceof UserInfoMainFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("main page not shown");
    }

    @Test
    public void editedProfileIsSavedAndShownOnProfileAndAboutMe() {
        int uid = registerAccount("13300000031", "secret1");
        MainActivity_ activity = AboutMeTest.openAboutMe("13300000031", "secret1");
        View form = openEditForm(activity);
        type(form, R.id.edit_name, "李雷");
        type(form, R.id.edit_company, "悦联科技");
        type(form, R.id.edit_position, "工程师");
        type(form, R.id.edit_city, "上海");
        choose(activity, form, R.id.select_gender, 1);
        choose(activity, form, R.id.select_workyears, 2);
        choose(activity, form, R.id.select_education, 3);
        choose(activity, form, R.id.select_skilldirs, 1);
        choose(activity, form, R.id.select_skilllevel, 2);
        form.findViewById(R.id.btnConfirm).performClick();
        settle();

        CheckUser saved = serverUser("13300000031", "secret1", uid);
        assertEquals("李雷", saved.getName());
        assertEquals("悦联科技", saved.getCompany());
        assertEquals("01", saved.getSkilldir());
        assertEquals(20, saved.getSkilllevel());
        List<String> home = visibleTexts(UserHomeTest.top(activity, InjectedUserHomeFragment.class).getView());
        assertTrue(home.toString(), home.contains("李雷"));
        assertTrue(home.contains(saved.getWorkyearInString()));
        assertTrue(home.contains("科技研发方向"));
        assertTrue(visibleTexts((View) activity.findViewById(R.id.layoutMyInfo)).contains("李雷"));
    }

    @Test
    public void blankOrDigitsOnlyNameIsRefused() {
        int uid = registerAccount("13300000032", "secret1");
        MainActivity_ activity = AboutMeTest.openAboutMe("13300000032", "secret1");
        View form = openEditForm(activity);
        form.findViewById(R.id.btnConfirm).performClick();
        settle();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(form, R.id.edit_name, "12345");
        form.findViewById(R.id.btnConfirm).performClick();
        settle();
        assertEquals("请输入公司", ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_company, "悦联");
        type(form, R.id.edit_position, "产品");
        type(form, R.id.edit_city, "北京");
        form.findViewById(R.id.btnConfirm).performClick();
        settle();
        assertEquals("姓名不能全是数字", ShadowToast.getTextOfLatestToast());
        assertNull(serverUser("13300000032", "secret1", uid).getName());
        UserHomeTest.top(activity, UserInfoEditFragment.class);
    }

    @Test
    @Config(shadows = MediaStoreShadow.class)
    public void headPhotoFromTheAlbumIsUploaded() throws Exception {
        int uid = registerAccount("13300000033", "secret1");
        MainActivity_ activity = AboutMeTest.openAboutMe("13300000033", "secret1");
        String before = serverUser("13300000033", "secret1", uid).getHeadIcon();
        cropHeadPhotoFromTheAlbum(activity);

        String head = serverUser("13300000033", "secret1", uid).getHeadIcon();
        assertFalse(head.equals(before));
        assertEquals(head, UserSessionManager.getInstance(activity).getUser().getHeadIcon());
        try (InputStream in = new URL(head).openStream()) {
            byte[] jpeg = in.readAllBytes();
            assertEquals(0xFF, jpeg[0] & 0xFF);
            assertEquals(0xD8, jpeg[1] & 0xFF);
        }
    }

    @Test
    @Config(shadows = RefusingMediaStoreShadow.class)
    public void headPhotoTheMediaStoreRefusesIsNotUploaded() {
        int uid = registerAccount("13300000039", "secret1");
        MainActivity_ activity = AboutMeTest.openAboutMe("13300000039", "secret1");
        String before = serverUser("13300000039", "secret1", uid).getHeadIcon();
        cropHeadPhotoFromTheAlbum(activity);

        assertEquals("上传图片失败", ShadowToast.getTextOfLatestToast());
        assertEquals(before, serverUser("13300000039", "secret1", uid).getHeadIcon());
    }

    /** Opens the edit form, picks a photo from the album and returns it cropped. */
    static void cropHeadPhotoFromTheAlbum(MainActivity_ activity) {
        View form = openEditForm(activity);
        form.findViewById(R.id.layoutHead).performClick();
        AboutMeTest.latestPopup().getContentView().findViewById(R.id.btnChangeAlbum).performClick();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(0xFF3366CC);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        settle();
    }

    @Test
    public void friendsRemarkNameRefusesBlankAndIsShown() {
        int me = registerAccount("13300000034", "secret1");
        int friend = registerAccount("13300000035", "secret2");
        IboleApiClient friendApi = clientOf("13300000035", "secret2");
        friendApi.updateUserInfo(friend, "张三", "悦联", 0, "产品", "北京", 0, 0, "00", 0);
        befriend(friend, friendApi, me, clientOf("13300000034", "secret1"));
        MainActivity_ activity = launchLoggedIn("13300000034", "secret1");
        View page = UserHomeTest.openHome(activity, friend).getView();
        page.findViewById(R.id.btnMenu).performClick();
        AboutMeTest.latestPopup().getContentView().findViewById(R.id.btnEdit).performClick();
        settle();
        View remark = UserHomeTest.top(activity, TagEditFragment.class).getView();
        ((EditText) remark.findViewById(R.id.editText)).setText("  ");
        remark.findViewById(R.id.btnPublish).performClick();
        settle();
        assertEquals("请检查输入!", ShadowToast.getTextOfLatestToast());

        ((EditText) remark.findViewById(R.id.editText)).setText("老张");
        remark.findViewById(R.id.btnPublish).performClick();
        settle();
        assertFalse(remark.isShown());
        assertTrue(visibleTexts(page.findViewById(R.id.userInfoCardView)).contains("老张"));
        assertEquals("老张", clientOf("13300000034", "secret1").fetchUserInfo(me, friend).getUsertocheckuser().getName2());
    }

    @Test
    public void shownNameKeepsTwelveUnitsAndIsSaved() {
        int uid = registerAccount("13300000036", "secret1");
        launchLoggedIn("13300000036", "secret1");
        BaseActivity[] activity = new BaseActivity[1];
        View page = openOwnProfileActivity(uid, activity);
        page.findViewById(R.id.btnEditName).performClick();
        EditText name = (EditText) page.findViewById(R.id.editTextName);
        name.setText("一二三四五六七八");
        assertEquals("一二三四五六", name.getText().toString());
        name.setText("abcdefghijklmn");
        assertEquals("abcdefghijkl", name.getText().toString());
        name.setText("李雷Lei");
        page.findViewById(R.id.btnEditName).performClick();
        settle();
        assertTrue(visibleTexts(page).contains("李雷Lei"));
        assertEquals("李雷Lei", clientOf("13300000036", "secret1").fetchUserInfo(uid, uid).getUsertocheckuser().getName2());
    }

    @Test
    public void profileActivityFormSavesItsSelections() {
        int uid = registerAccount("13300000037", "secret1");
        clientOf("13300000037", "secret1").updateUserInfo(uid, "韩梅梅", "悦联", 2, "产品", "北京", 1, 1, "01", 20);
        launchLoggedIn("13300000037", "secret1");
        BaseActivity[] started = new BaseActivity[1];
        View page = openOwnProfileActivity(uid, started);
        BaseActivity activity = started[0];
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains("13300000037"));
        page.findViewById(R.id.btnBar1Btn).findViewById(R.id.button).performClick();
        settle();
        View form = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof UserInfoMainPageEditFragment) {
                form = fragment.getView();
            }
        }
        choose(activity, form, R.id.skilldir, 2);
        choose(activity, form, R.id.skilllevel, 3);
        form.findViewById(R.id.btnPublish).performClick();
        settle();

        CheckUser saved = serverUser("13300000037", "secret1", uid);
        assertEquals("02", saved.getSkilldir());
        assertEquals(30, saved.getSkilllevel());
        assertEquals("韩梅梅", saved.getName());
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
        assertTrue(visibleTexts(activity.getWindow().getDecorView()).contains("市场产品方向"));
    }

    @Test
    public void firstPublishWithoutNameAsksForTheFirstForm() {
        int uid = registerAccount("13300000038", "secret1");
        MainActivity_ activity = launchLoggedIn("13300000038", "secret1");
        View circle = null;
        for (Fragment fragment : UserHomeTest.top(activity, AnnotatedMainFragment.class).getChildFragmentManager().getFragments()) {
            if (fragment instanceof CircleMainFragmentWrapper) {
                circle = fragment.getView();
            }
        }
        circle.findViewById(R.id.btnPublish).performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("抱歉，请先完善你的资料，再发布信息...", Shadows.shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        View form = UserHomeTest.top(activity, UserInfoEditTwoFragment.class).getView();
        type(form, R.id.name, "李雷");
        form.findViewById(R.id.saveUserInfo).performClick();
        settle();
        assertEquals("请输入公司", ShadowToast.getTextOfLatestToast());

        type(form, R.id.company, "悦联");
        type(form, R.id.position, "产品");
        type(form, R.id.workcity, "北京");
        form.findViewById(R.id.saveUserInfo).performClick();
        settle();
        assertEquals("李雷", serverUser("13300000038", "secret1", uid).getName());
        assertEquals("编辑成功", ShadowToast.getTextOfLatestToast());
    }
}
