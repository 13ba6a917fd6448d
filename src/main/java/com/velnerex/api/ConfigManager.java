package com.velnerex.api;

import android.widget.TextView;

import com.velnerex.base.BaseController;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.CircleItemPerson;
import com.velnerex.protocol.parameter.Salaries;
import com.velnerex.protocol.parameter.WorkYears;

/**
 * Fills the text views of the circle cards from a post's job or person.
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
}
