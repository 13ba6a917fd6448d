/*
 * Renders one resume entry, either a past job, an education or an award, as a time, a title and up
 * to four labelled lines, and opens the matching edit fragment. setExperience stores the entry and
 * picks a bind method by the entry's exact runtime class. bindByType uses the same class test to
 * build an edit fragment wired to the ResumeFragment listener and show it. refreshIndex shows or
 * hides the edit button by comparing a number with the current user id.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.base.BaseFragment;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.resume.edit.AwardBaseFragment;
import com.velnerex.resume.edit.AwardEditFragment;
import com.velnerex.resume.edit.EducationEditFragment;
import com.velnerex.resume.edit.EducationEditFragmentImpl;
import com.velnerex.resume.edit.ResumeFragment;
import com.velnerex.resume.edit.WorkEditFragment;
import com.velnerex.resume.edit.WorkInfoFormFragment;
import com.velnerex.protocol.object.Experience;
import com.velnerex.protocol.object.PastAward;
import com.velnerex.protocol.object.PastEducation;
import com.velnerex.protocol.object.PastJob;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * single resume item: award, education or job
 *
 */
public class ResumeItemView extends BaseFrameLayout {

    TextView timeView;
    TextView titleView;
    TextView firstLineView;
    TextView secondLineView;
    TextView thirdLineView;
    TextView forthLineView;
    ImageView editButton;

    ResumeFragment listener;
    private Experience experience;

    public ResumeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs setExperience to have run, since a null experience throws here. The listener is passed
     * both as the resume fragment and, cast to BaseFragment, as the parent fragment, so it must be
     * a BaseFragment subclass. An experience of any other class opens nothing.
     */
    void bindByType() {
        Class<? extends Experience> expClass = experience.getClass();
        // The match uses == on the class, so a subclass of PastJob, PastEducation or PastAward
        // matches no branch.
        if (PastJob.class == expClass) {
            WorkInfoFormFragment editFragment = new WorkEditFragment();
            editFragment.setResumeFragment(listener);
            editFragment.setParentFragment((BaseFragment) listener);
            editFragment.setPastJob((PastJob) experience);
            setCurrentFragment(editFragment);
        } else if (PastEducation.class == expClass) {
            EducationEditFragment editFragment = new EducationEditFragmentImpl();
            editFragment.setResumeFragment(listener);
            editFragment.setParentFragment((BaseFragment) listener);
            editFragment.setPastEducation((PastEducation) experience);
            setCurrentFragment(editFragment);
        } else if (PastAward.class == expClass) {
            AwardBaseFragment editFragment = new AwardEditFragment();
            editFragment.setResumeFragment(listener);
            editFragment.setParentFragment((BaseFragment) listener);
            editFragment.setPastAward((PastAward) experience);
            setCurrentFragment(editFragment);
        }
    }

    public void setListener(ResumeFragment listener) {
        this.listener = listener;
    }

    /**
     * The edit button is shown here when the index matches the current user id, and hidden
     * otherwise.
     */
    public void refreshIndex(int index) {
        // The empty-string prefix turns the int into text for the debug log.
        logDebug("" + index);

        if (index == userManager.getUserId()) {
            showView(editButton);
        } else {
            hideView(editButton);
        }
    }

    public void setExperience(Experience exp) {
        this.experience = exp;

        // update UI
        showView(thirdLineView);
        hideView(forthLineView);

        Class<? extends Experience> expClass = experience.getClass();
        if (PastJob.class == expClass) {
            bindJob((PastJob) experience);
        } else if (PastEducation.class == expClass) {
            bindEducation((PastEducation) experience);
        } else if (PastAward.class == expClass) {
            bindAward((PastAward) experience);
        }
    }

    private void bindAward(PastAward exp) {
        timeView.setText(formatDate(exp.getTime()));
        titleView.setText("获奖情况");
        firstLineView.setText("时        间：" + formatDate(exp.getTime()));
        secondLineView.setText("奖项名称：" + exp.getAward());
        // Awards use only two detail lines, so the third line is hidden again after setExperience
        // showed it.
        hideView(thirdLineView);
    }

    /**
     * Turns a year-and-month string in the yyyyMM pattern into yyyy-MM, which puts a dash between
     * year and month. Text that fails to parse, such as n/a, is logged with a stack trace and
     * returned unchanged. Both formats are created on each call, so no SimpleDateFormat is shared
     * between calls.
     */
    private String formatDate(String str) {
        SimpleDateFormat sourceFormat = new SimpleDateFormat("yyyyMM");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");

        try {
            return format.format(sourceFormat.parse(str));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    private void bindEducation(PastEducation exp) {
        // Education and jobs show the start in the time slot and the end on the first line, while
        // awards show their single time in both places.
        timeView.setText(formatDate(exp.getStart()));
        titleView.setText("教育经历");
        firstLineView.setText("结束时间：" + formatDate(exp.getEnd()));
        secondLineView.setText("学校名称：" + exp.getSchool());
        thirdLineView.setText("专业名称：" + exp.getSpecialities());
        forthLineView.setText("学        历：" + exp.getDegree());
        // Education is the only type with four lines, so it shows again the fourth line that
        // setExperience hid.
        showView(forthLineView);
    }

    private void bindJob(PastJob exp) {
        timeView.setText(formatDate(exp.getStart()));
        titleView.setText("工作经历");
        firstLineView.setText("结束时间：" + formatDate(exp.getEnd()));
        secondLineView.setText("公司名称：" + exp.getCompany());
        thirdLineView.setText("职位名称：" + exp.getPosition());
    }

}
