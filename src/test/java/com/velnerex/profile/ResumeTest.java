package com.velnerex.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.velnerex.MainActivity_;
import com.velnerex.R;
import com.velnerex.protocol.object.Experiences;
import com.velnerex.protocol.object.PastJob;
import com.velnerex.protocol.postObject.PostResume;
import android.widget.EditText;
import android.widget.TextView;

import com.velnerex.base.BaseFragment;
import com.velnerex.fragment2.DatePickerFragment;
import com.velnerex.activity.UserInfoActivity_;
import com.velnerex.resume.edit.AwardEditFragment;
import com.velnerex.resume.edit.ProfileViewPagerFragment;
import com.velnerex.resume.edit.ResumeEditFragment;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.resume.edit.SelfEvaluateEditFragment;
import com.velnerex.resume.edit.EducationEditFragmentImpl;
import com.velnerex.resume.edit.ResumeScreen;
import com.velnerex.resume.edit.WorkEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The résumé from my home page: the experience list and its work, education and award entries. */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest extends ResumeTestBase {

    static ResumeScreen openMyResume(MainActivity_ activity) {
        click(openMyHome(activity), R.id.layoutResume);
        return top(activity, ResumeScreen.class);
    }

    /** Opens the add menu of the résumé and one of its editors. */
    static void add(ResumeScreen resume, int menuButton) {
        click(resume, R.id.btnAddResume);
        latestPopup().findViewById(menuButton).performClick();
        settle();
    }

    static List<String> rows(ResumeScreen resume) {
        return rows((ListView) resume.getView().findViewById(R.id.listView));
    }

    /** Texts of every row of a list, each row built by the list's adapter. */
    static List<String> rows(ListView list) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(visibleTexts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }

    static PostResume work(String start, String end, String company) {
        PastJob job = new PastJob();
        job.setStart(start);
        job.setEnd(end);
        job.setCompany(company);
        job.setPosition("Engineer");
        job.setWorkinfo("Built things");
        PostResume resume = new PostResume();
        resume.addJob(job);
        return resume;
    }

    @Test
    public void addWorkEntryIsStoredAndListed() {
        Member me = new Member("13200000001", "Li Lei");
        MainActivity_ activity = me.launch();
        ResumeScreen resume = openMyResume(activity);
        add(resume, R.id.btnWork);
        WorkEditFragment form = top(activity, WorkEditFragment.class);
        pick(activity, form, R.id.start, 2013, 3);
        pick(activity, form, R.id.end, 2015, 6);
        type(form, R.id.company, "Acme");
        type(form, R.id.position, "Engineer");
        type(form, R.id.workinfo, "Built things");
        confirm(form);

        PastJob stored = me.resume().getWorklist().get(0);
        assertEquals("201303", stored.getStart());
        assertEquals("Acme", stored.getCompany());
        assertEquals(ResumeScreen.class, top(activity, BaseFragment.class).getClass());
        assertTrue(rows(resume).toString(), rows(resume).contains("公司名称：Acme"));
    }

    @Test
    public void editWorkEntryReplacesIt() {
        Member me = new Member("13200000002", "Li Lei");
        me.postResume(work("201303", "201506", "Acme"));
        MainActivity_ activity = me.launch();
        ResumeScreen resume = openMyResume(activity);
        click(resume, R.id.btnEdit);
        WorkEditFragment form = top(activity, WorkEditFragment.class);
        assertEquals("Acme", ((EditText) form.getView().findViewById(R.id.company)
                .findViewById(R.id.editText)).getText().toString());
        type(form, R.id.company, "Globex");
        confirm(form);

        Experiences stored = me.resume();
        assertEquals(1, stored.getWorklist().size());
        assertEquals("Globex", stored.getWorklist().get(0).getCompany());
        assertTrue(rows(resume).contains("公司名称：Globex"));
    }

    @Test
    public void deleteWorkEntryRemovesIt() {
        Member me = new Member("13200000003", "Li Lei");
        me.postResume(work("201303", "201506", "Acme"));
        MainActivity_ activity = me.launch();
        ResumeScreen resume = openMyResume(activity);
        click(resume, R.id.btnEdit);
        WorkEditFragment form = top(activity, WorkEditFragment.class);
        form.getView().findViewById(R.id.btnBar1Btn).findViewById(R.id.button).performClick();
        settle();

        assertTrue(me.resume().getWorklist().isEmpty());
        assertEquals(0, ((ListView) resume.getView().findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void educationAndAwardAreListedNewestFirstAmongWork() {
        Member me = new Member("13200000004", "Li Lei");
        me.postResume(work("201303", "201306", "Acme"));
        MainActivity_ activity = me.launch();
        ResumeScreen resume = openMyResume(activity);

        add(resume, R.id.btnEducation);
        EducationEditFragmentImpl education = top(activity, EducationEditFragmentImpl.class);
        pick(activity, education, R.id.start, 2013, 9);
        pick(activity, education, R.id.end, 2015, 7);
        type(education, R.id.school, "Peking University");
        type(education, R.id.specialities, "Physics");
        type(education, R.id.degree, "硕士");
        confirm(education);

        add(resume, R.id.btnAward);
        AwardEditFragment award = top(activity, AwardEditFragment.class);
        pick(activity, award, R.id.time, 2013, 6);
        type(award, R.id.award, "Best paper");
        confirm(award);

        Experiences stored = me.resume();
        assertEquals("201309", stored.getEducationlist().get(0).getStart());
        assertEquals("201306", stored.getAwardslist().get(0).getTime());
        List<String> rows = rows(resume);
        assertTrue(rows.indexOf("学校名称：Peking University") < rows.indexOf("奖项名称：Best paper"));
        assertTrue(rows.indexOf("奖项名称：Best paper") < rows.indexOf("公司名称：Acme"));
        assertTrue(rows.contains("2013-09"));
    }

    @Test
    public void selfEvaluationIsSavedAndShownOnTheCard() {
        Member me = new Member("13200000005", "Li Lei");
        MainActivity_ activity = me.launch();
        InjectedUserHomeFragment home = openMyHome(activity);
        click(home, R.id.img_edit);
        SelfEvaluateEditFragment editor = top(activity, SelfEvaluateEditFragment.class);
        ((EditText) editor.getView().findViewById(R.id.etSelf)).setText("认真负责");
        ((EditText) editor.getView().findViewById(R.id.etSelf)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        confirm(editor);

        assertEquals("认真负责", me.info(me.uid).getCheckuser().getSelfevaluate());
        assertEquals(InjectedUserHomeFragment.class, top(activity, BaseFragment.class).getClass());
        assertEquals("认真负责", ((TextView) home.getView().findViewById(R.id.etPnote)).getText().toString());
    }

    @Test
    public void emptySelfEvaluationIsRefused() {
        Member me = new Member("13200000006", "Li Lei");
        MainActivity_ activity = me.launch();
        click(openMyHome(activity), R.id.img_edit);
        SelfEvaluateEditFragment editor = top(activity, SelfEvaluateEditFragment.class);
        confirm(editor);

        assertEquals("老板，自我评价不能为空啊...", ShadowToast.getTextOfLatestToast());
        assertEquals(SelfEvaluateEditFragment.class, top(activity, BaseFragment.class).getClass());
    }

    @Test
    public void workFormRefusesMissingOrInvertedDatesAndEmptyFields() {
        Member me = new Member("13200000007", "Li Lei");
        MainActivity_ activity = me.launch();
        ResumeScreen resume = openMyResume(activity);
        add(resume, R.id.btnWork);
        WorkEditFragment form = top(activity, WorkEditFragment.class);
        confirm(form);
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());

        pick(activity, form, R.id.start, 2015, 6);
        pick(activity, form, R.id.end, 2013, 3);
        confirm(form);
        assertEquals("开始时间不能大于等于结束时间", ShadowToast.getTextOfLatestToast());

        pick(activity, form, R.id.end, 2016, 1);
        confirm(form);
        assertEquals("请输入职位", ShadowToast.getTextOfLatestToast());
        assertTrue(me.resume().getWorklist().isEmpty());
    }

    @Test
    public void workUpToNowIsAccepted() {
        Member me = new Member("13200000008", "Li Lei");
        MainActivity_ activity = me.launch();
        ResumeScreen resume = openMyResume(activity);
        add(resume, R.id.btnWork);
        WorkEditFragment form = top(activity, WorkEditFragment.class);
        pick(activity, form, R.id.start, 2014, 2);
        form.getView().findViewById(R.id.end).findViewById(R.id.root).performClick();
        settle();
        click(top(activity, DatePickerFragment.class), R.id.toNow);
        type(form, R.id.company, "Acme");
        type(form, R.id.position, "Engineer");
        type(form, R.id.workinfo, "Built things");
        confirm(form);

        assertEquals("至今", me.resume().getWorklist().get(0).getEnd());
        assertTrue(rows(resume).contains("结束时间：至今"));
    }

    @Test
    public void profilePagerResumePageListsEntriesNewestFirst() {
        Member me = new Member("13200000009", "Li Lei");
        me.postResume(work("200807", "201012", "Acme"));
        me.postResume(work("201101", "201405", "Globex"));
        me.launch();
        UserInfoActivity_ profile = openProfile(me.uid);
        ResumeEditFragment page = child(top(profile, ProfileViewPagerFragment.class), ResumeEditFragment.class);
        List<String> rows = rows((ListView) page.getView().findViewById(R.id.listView));

        assertEquals(Arrays.asList("工作经历", "2011-01", "结束时间：2014-05", "公司名称：Globex", "职位名称：Engineer",
                "工作经历", "2008-07", "结束时间：2010-12", "公司名称：Acme", "职位名称：Engineer"), rows);
    }

    @Test
    public void friendsResumeIsListedWithoutAddOrEdit() {
        Member me = new Member("13200000010", "Li Lei");
        Member friend = new Member("13200000011", "Han Meimei");
        me.befriend(friend);
        friend.postResume(work("201303", "201506", "Acme"));
        MainActivity_ activity = me.launch();
        click(openFriendHome(activity), R.id.layoutResume);
        ResumeScreen resume = top(activity, ResumeScreen.class);
        ListView list = (ListView) resume.getView().findViewById(R.id.listView);

        assertTrue(rows(list).contains("公司名称：Acme"));
        assertEquals(View.GONE, resume.getView().findViewById(R.id.viewOnlyForMe).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.btnEdit).getVisibility());
    }
}
