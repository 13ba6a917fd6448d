package com.velnerex.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.activity.ContactsMultiSelectActivity_;
import com.velnerex.category.PersonPublishBase;
import com.velnerex.circle.main.CircleMainFragment;
import com.velnerex.fragment2.ContactSelectFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Job 8: contacts picked several at a time or one, handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class ContactPickTest extends ChatTestBase {

    @Test
    public void severalPickedShowAsRemovableChipsAndGoBack() {
        int sam = account("13800000401", "Sam");
        int tao = account("13800000402", "Tao");
        int uma = account("13800000403", "Uma");
        befriend("13800000401", sam, "13800000402", tao);
        befriend("13800000401", sam, "13800000403", uma);
        launchLoggedIn("13800000401", PASSWORD);

        ContactsMultiSelectActivity_ picker = Robolectric.buildActivity(ContactsMultiSelectActivity_.class).setup().get();
        settle();
        View root = picker.getWindow().getDecorView();
        tapContact(root, "Tao");
        tapContact(root, "Uma");
        LinearLayout chips = (LinearLayout) root.findViewById(R.id.containerSelectedUsers);
        assertEquals(2, chips.getChildCount());
        chips.getChildAt(0).findViewById(R.id.root).performClick();
        assertEquals(1, chips.getChildCount());
        assertEquals("Uma", visibleTexts(chips).get(0));

        root.findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void onePickedGoesBackToThePublishPopup() {
        int vic = account("13800000411", "Vic");
        int wes = account("13800000412", "Wes");
        befriend("13800000411", vic, "13800000412", wes);
        MainActivity_ activity = launchLoggedIn("13800000411", PASSWORD);
        CircleMainFragment circle = shown(activity, CircleMainFragment.class);
        circle.getView().findViewById(R.id.btnPublish).performClick();
        ChatTest.popupView().findViewById(R.id.btnHunter).performClick();
        settle();
        ContactSelectFragment select = shown(activity, ContactSelectFragment.class);

        tapContact(select.getView(), "Wes");
        select.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();
        PersonPublishBase publish = shown(activity, PersonPublishBase.class);
        assertTrue(visibleTexts(publish.getView()).contains("Wes"));
    }

    static ContactSelectFragment openSinglePick(MainActivity_ activity) {
        shown(activity, CircleMainFragment.class).getView().findViewById(R.id.btnPublish).performClick();
        ChatTest.popupView().findViewById(R.id.btnHunter).performClick();
        settle();
        return shown(activity, ContactSelectFragment.class);
    }

    @Test
    public void singlePickRefusesLeavingWithoutChoiceAndKeepsOnlyTheLastChoice() {
        int yan = account("13800000421", "Yan");
        int zed = account("13800000422", "Zed");
        int abe = account("13800000423", "Abe");
        befriend("13800000421", yan, "13800000422", zed);
        befriend("13800000421", yan, "13800000423", abe);
        MainActivity_ activity = launchLoggedIn("13800000421", PASSWORD);
        ContactSelectFragment select = openSinglePick(activity);
        View done = select.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish);

        done.performClick();
        assertEquals("请选择好友", ShadowToast.getTextOfLatestToast());
        assertFalse(shownAny(activity, PersonPublishBase.class));

        tapContact(select.getView(), "Zed");
        tapContact(select.getView(), "Abe");
        done.performClick();
        settle();
        List<String> page = visibleTexts(shown(activity, PersonPublishBase.class).getView());
        assertTrue(page.toString(), page.contains("Abe") && !page.contains("Zed"));
    }

    @Test
    public void pickedContactTappedAgainOrItsChipRemovedIsTakenOut() {
        int bo = account("13800000431", "Bo");
        int cy = account("13800000432", "Cy");
        int di = account("13800000433", "Di");
        befriend("13800000431", bo, "13800000432", cy);
        befriend("13800000431", bo, "13800000433", di);
        launchLoggedIn("13800000431", PASSWORD);
        ContactsMultiSelectActivity_ picker = Robolectric.buildActivity(ContactsMultiSelectActivity_.class).setup().get();
        settle();
        View root = picker.getWindow().getDecorView();
        LinearLayout chips = (LinearLayout) root.findViewById(R.id.containerSelectedUsers);
        tapContact(root, "Cy");
        tapContact(root, "Di");

        tapContact(root, "Cy");
        assertEquals(Arrays.asList("Di"), visibleTexts(chips));
        chips.getChildAt(0).findViewById(R.id.root).performClick();
        assertEquals(0, chips.getChildCount());
        tapContact(root, "Di");
        assertEquals(Arrays.asList("Di"), visibleTexts(chips));
    }
}
