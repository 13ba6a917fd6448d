package com.velnerex.profile;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.resume.edit.*;
import com.velnerex.view.itemView.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ResumeExploreTest extends AppTestBase {
    static <T extends Fragment> T top(MainActivity_ activity, Class<T> type) {
        T found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) found = type.cast(f);
        }
        if (found == null) throw new AssertionError(type + " not shown: " + activity.getSupportFragmentManager().getFragments());
        return found;
    }

    static void dump(MainActivity_ activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isVisible()) System.out.println("VIS " + f + " " + visibleTexts(f.getView()));
        }
    }

    static void pick(MainActivity_ activity, View row, int year, int month) {
        row.findViewById(R.id.root).performClick();
        settle();
        com.velnerex.fragment2.DatePickerFragment picker = top(activity, com.velnerex.fragment2.DatePickerFragment.class);
        ((android.widget.DatePicker) picker.getView().findViewById(R.id.datePicker)).updateDate(year, month - 1, 1);
        picker.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();
    }

    static void type(View item, String text) {
        ((EditText) item.findViewById(R.id.editText)).setText(text);
    }

    @Test
    public void explore() {
        registerAccount("13200000001", "secret1");
        MainActivity_ activity = launchLoggedIn("13200000001", "secret1");
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.btnAboutMe).performClick();
        settle();
        root.findViewById(R.id.roundIcon).performClick();
        settle();
        top(activity, InjectedUserHomeFragment.class).getView().findViewById(R.id.layoutResume).performClick();
        settle();
        ResumeScreen resume = top(activity, ResumeScreen.class);
        resume.getView().findViewById(R.id.btnAddResume).performClick();
        settle();
        View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.btnWork).performClick();
        settle();
        WorkEditFragment work = top(activity, WorkEditFragment.class);
        dump(activity);
        View v = work.getView();
        pick(activity, v.findViewById(R.id.start), 2013, 3);
        pick(activity, v.findViewById(R.id.end), 2015, 6);
        type(v.findViewById(R.id.company), "Acme");
        type(v.findViewById(R.id.position), "Engineer");
        type(v.findViewById(R.id.workinfo), "Built things");
        v.findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        dump(activity);
        ListView list = (ListView) resume.getView().findViewById(R.id.listView);
        System.out.println("LIST " + list.getAdapter().getCount() + " " + list.getChildCount());
    }
}
