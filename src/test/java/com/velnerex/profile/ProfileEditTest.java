package com.velnerex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.fragment2.SelectionFragment;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.resume.edit.UserInfoEditFragment;
import com.velnerex.view.popup.UserPageMenuPop;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends AppTestBase {

    static void type(View form, int id, String text) {
        ((EditText) form.findViewById(id).findViewById(R.id.editText)).setText(text);
    }

    /** Taps a selection row and picks the item at the position in the list it opens. */
    static void choose(MainActivity_ activity, View form, int id, int position) {
        form.findViewById(id).findViewById(R.id.textViewContent).performClick();
        settle();
        ListView list = (ListView) UserHomeTest.top(activity, SelectionFragment.class).getView().findViewById(R.id.listView);
        list.performItemClick(list.getChildAt(position), position, position);
        settle();
    }

    @Test
    public void explore() {
        int me = registerAccount("13300000031", "secret1");
        MainActivity_ activity = AboutMeTest.openAboutMe("13300000031", "secret1");
        InjectedUserHomeFragment home = (InjectedUserHomeFragment) AboutMeTest.clickOpens(activity, activity.findViewById(R.id.btnMyInfo));
        View page = home.getView();
        System.out.println("HOME " + visibleTexts(page));
        page.findViewById(R.id.btnMenu).performClick();
        UserPageMenuPop menu = (UserPageMenuPop) AboutMeTest.latestPopup().getContentView();
        System.out.println("MENU " + visibleTexts(menu));
        menu.findViewById(R.id.btnEditName).performClick();
        settle();
        View form = UserHomeTest.top(activity, UserInfoEditFragment.class).getView();
        System.out.println("FORM " + visibleTexts(form));
        form.findViewById(R.id.btnConfirm).performClick();
        settle();
        System.out.println("TOAST1 " + ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_name, "12345");
        form.findViewById(R.id.btnConfirm).performClick();
        settle();
        System.out.println("TOAST2 " + ShadowToast.getTextOfLatestToast());
        type(form, R.id.edit_name, "李雷");
        type(form, R.id.edit_company, "悦联科技");
        type(form, R.id.edit_position, "工程师");
        type(form, R.id.edit_city, "上海");
        choose(activity, form, R.id.select_gender, 1);
        choose(activity, form, R.id.select_workyears, 2);
        choose(activity, form, R.id.select_education, 3);
        choose(activity, form, R.id.select_skilldirs, 1);
        choose(activity, form, R.id.select_skilllevel, 2);
        System.out.println("FORM2 " + visibleTexts(form));
        form.findViewById(R.id.btnConfirm).performClick();
        settle();
        System.out.println("TOAST3 " + ShadowToast.getTextOfLatestToast());
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        System.out.println("HOME2 " + visibleTexts(page));
        System.out.println("ABOUT " + visibleTexts((View) activity.findViewById(R.id.layoutMyInfo)));
        System.out.println("SERVER " + UserHomeTest.session("13300000031", "secret1").fetchUserInfo(me, me).getCheckuser().getName());
    }

    @Test
    public void explore2() {
        int me = registerAccount("13300000032", "secret1");
        UserHomeTest.session("13300000032", "secret1").submitPublishRequest(me, "韩梅梅", "悦联", 2, "产品", "北京", 1, 1, "01", 20);
        launchLoggedIn("13300000032", "secret1");
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.velnerex.activity.UserInfoActivity_.class).putExtra("uid", me);
        com.velnerex.activity.UserInfoActivity_ activity = org.robolectric.Robolectric.buildActivity(com.velnerex.activity.UserInfoActivity_.class, intent).setup().get();
        settle();
        android.support.v4.app.Fragment main = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments())
            if (f instanceof com.velnerex.resume.edit.UserInfoMainFragment) main = f;
        View page = main.getView();
        System.out.println("MAIN " + visibleTexts(page));
        page.findViewById(R.id.btnEditName).performClick();
        EditText name = (EditText) page.findViewById(R.id.editTextName);
        name.setText("一二三四五六七八");
        System.out.println("NAME " + name.getText());
        page.findViewById(R.id.btnEditName).performClick();
        settle();
        System.out.println("MAIN2 " + visibleTexts(page) + " toast " + ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.btnBar1Btn).findViewById(R.id.button).performClick();
        settle();
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());
        android.support.v4.app.Fragment form = null;
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof com.velnerex.resume.edit.UserInfoEditFragment3) form = f;
        System.out.println("FORM " + visibleTexts(form.getView()));
    }

    @Test
    public void explore3() throws Exception {
        int me = registerAccount("13300000033", "secret1");
        UserHomeTest.session("13300000033", "secret1").submitPublishRequest(me, "韩梅梅", "悦联", 2, "产品", "北京", 1, 1, "01", 20);
        MainActivity_ activity = launchLoggedIn("13300000033", "secret1");
        View circle = null;
        for (android.support.v4.app.Fragment f : UserHomeTest.top(activity, com.velnerex.fragment.AnnotatedMainFragment.class).getChildFragmentManager().getFragments())
            if (f instanceof com.velnerex.category.CircleMainFragmentWrapper) circle = f.getView();
        circle.findViewById(R.id.btnPublish).performClick();
        settle();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("DIALOG " + (dialog == null ? null : org.robolectric.Shadows.shadowOf(dialog).getMessage()));
        if (dialog != null) { dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick(); settle(); }
        System.out.println("FRAGS " + activity.getSupportFragmentManager().getFragments());

        InjectedUserHomeFragment home = UserHomeTest.openHome(activity, me);
        home.getView().findViewById(R.id.btnMenu).performClick();
        ((UserPageMenuPop) AboutMeTest.latestPopup().getContentView()).findViewById(R.id.btnEditName).performClick();
        settle();
        View form = UserHomeTest.top(activity, UserInfoEditFragment.class).getView();
        form.findViewById(R.id.layoutHead).performClick();
        View pop = AboutMeTest.latestPopup().getContentView();
        System.out.println("POP " + pop + " " + visibleTexts(pop));
        pop.findViewById(R.id.btnChangeAlbum).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult();
        System.out.println("PICK " + pick.intent + " " + pick.requestCode);
    }
}
