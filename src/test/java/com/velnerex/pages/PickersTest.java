package com.velnerex.pages;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.velnerex.AppTestBase;
import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.category.CircleJobEditFragment;
import com.velnerex.fragment2.DatePickerFragment;
import com.velnerex.fragment2.SelectionFragment;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.resume.edit.WorkEditFragment;
import com.velnerex.view.itemView.SelectView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

/** The pickers: a year and month into a date row, a parameter's value into its select row. */
@RunWith(RobolectricTestRunner.class)
public class PickersTest extends AppTestBase {

    @Test
    public void datePickerWritesYearAndMonthOrUpToNowIntoTheRow() {
        PushOpenTest.namedAccount("13400000601", "secret1", "李雷");
        MainActivity_ activity = launchLoggedIn("13400000601", "secret1");
        WorkEditFragment form = openWorkForm(activity);

        DatePickerFragment picker = openPicker(activity, form, R.id.start);
        assertEquals(View.GONE, picker.getView().findViewById(R.id.toNow).getVisibility());
        ((DatePicker) picker.getView().findViewById(R.id.datePicker)).updateDate(2013, 2, 1);
        picker.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();
        assertEquals("2013-03", rowText(form, R.id.start));

        picker = openPicker(activity, form, R.id.end);
        picker.getView().findViewById(R.id.toNow).performClick();
        settle();
        assertEquals("至今", rowText(form, R.id.end));
        PagesTestSupport.shown(activity, WorkEditFragment.class);
    }

    @Test
    public void selectionListWritesTheChosenKeyBackIntoItsRow() {
        int uid = PushOpenTest.namedAccount("13400000602", "secret1", "李雷");
        MainActivity_ activity = launchLoggedIn("13400000602", "secret1");
        CircleJobEditFragment form = PromptTest.openJobForm(activity);
        SelectView workYear = (SelectView) form.getView().findViewById(R.id.workyear);
        workYear.findViewById(R.id.textViewContent).performClick();
        settle();

        SelectionFragment selection = PagesTestSupport.shown(activity, SelectionFragment.class);
        ListView values = (ListView) selection.getView().findViewById(R.id.listView);
        String third = (String) values.getAdapter().getItem(2);
        values.performItemClick(values.getAdapter().getView(2, null, values), 2, 2);
        settle();
        PagesTestSupport.shown(activity, CircleJobEditFragment.class);
        assertEquals(third, ((TextView) workYear.findViewById(R.id.textViewContent)).getText().toString());

        PromptTest.type(form, R.id.position, "安卓工程师");
        PromptTest.type(form, R.id.company, "星桥科技");
        PromptTest.type(form, R.id.workcity, "北京");
        PromptTest.type(form, R.id.describe, "负责客户端开发");
        form.getView().findViewById(R.id.titleBar).findViewById(R.id.btnPublish).performClick();
        settle();
        List<CircleEvent> feed = clientOf("13400000602", "secret1").fetchCircleEvent(uid, "", 10, 0).getCircleEvents();
        assertEquals(workYear.getIndex(), feed.get(0).getJob().getWorkyear());
    }

    /** The work entry form of my résumé: the "me" tab, my home, the résumé, its add menu. */
    static WorkEditFragment openWorkForm(MainActivity_ activity) {
        View root = activity.getWindow().getDecorView();
        root.findViewById(R.id.btnAboutMe).performClick();
        settle();
        root.findViewById(R.id.roundIcon).performClick();
        settle();
        root.findViewById(R.id.layoutResume).performClick();
        settle();
        root.findViewById(R.id.btnAddResume).performClick();
        settle();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btnWork).performClick();
        settle();
        return PagesTestSupport.shown(activity, WorkEditFragment.class);
    }

    static DatePickerFragment openPicker(MainActivity_ activity, WorkEditFragment form, int rowId) {
        form.getView().findViewById(rowId).findViewById(R.id.root).performClick();
        settle();
        return PagesTestSupport.shown(activity, DatePickerFragment.class);
    }

    static String rowText(WorkEditFragment form, int rowId) {
        return ((TextView) form.getView().findViewById(rowId).findViewById(R.id.textViewContent)).getText().toString();
    }
}
