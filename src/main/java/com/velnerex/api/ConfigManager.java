package com.velnerex.api;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BaseController;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.protocol.parameter.Levels;
import com.velnerex.protocol.parameter.Qualifications;
import com.velnerex.protocol.parameter.Salaries;
import com.velnerex.protocol.parameter.SkillDirs;
import com.velnerex.protocol.parameter.Skilllevels;
import com.velnerex.protocol.parameter.WorkYears;
import com.velnerex.view.itemView.StaticItemView;

/**
 * Fills the views of the circle cards and the job page from a post's job or person.
 */
public class ConfigManager extends BaseController {

    /**
     * The views are, in order: company, position, work years, pay, description.
     */
    public void fillJobViews(CircleItemJob job, TextView[] views) {
        views[0].setText(job.getCompany());
        views[1].setText(job.getPosition());
        views[2].setText(WorkYears.instance().get(job.getWorkyear()));
        views[3].setText(Salaries.instance().get(job.getPay()));
        views[4].setText(job.getDescribe());
    }

    /**
     * The views are, in order: company, position, work city.
     */
    public void fillWorkInfo(CircleItemPerson person, TextView[] views) {
        views[0].setText(person.getCompany());
        views[1].setText(person.getPosition());
        views[2].setText(person.getWorkcity());
    }

    /**
     * Fills each row of the container that shows a field of the job; a row is found by the id
     * named after its field, and rows the container lacks are skipped.
     */
    public void bindJob(ViewGroup container, CircleItemJob job) {
        bindRow(container, R.id.company, job.getCompany());
        bindRow(container, R.id.position, job.getPosition());
        bindRow(container, R.id.workcity, job.getWorkcity());
        bindRow(container, R.id.describe, job.getDescribe());
        bindRow(container, R.id.jianjie, job.getSelfevaluate());
        bindRow(container, R.id.workyearInString, WorkYears.instance().get(job.getWorkyear()));
        bindRow(container, R.id.payInString, Salaries.instance().get(job.getPay()));
        bindRow(container, R.id.educationInString, Qualifications.instance().get(job.getEducation()));
        bindRow(container, R.id.skilllevelInString, Skilllevels.instance().get(job.getSkilllevel()));
        bindRow(container, R.id.skilldirInString, SkillDirs.instance().get(job.getSkilldir()));
        bindRow(container, R.id.professionalInString, Levels.instance().get(job.getProfessional()));
        bindRow(container, R.id.manageInString, Levels.instance().get(job.getManage()));
    }

    private void bindRow(ViewGroup container, int id, String content) {
        View row = container.findViewById(id);
        if (row instanceof StaticItemView) {
            ((StaticItemView) row).setContent(content);
        }
    }
}
