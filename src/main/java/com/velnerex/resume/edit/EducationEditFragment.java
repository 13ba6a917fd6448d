/*
 * Edits one education entry of the signed-in user's resume, following the same flow as the award
 * editor. bindEducation fills start, end, school, speciality and degree from pastEducation, and
 * shows the delete button only for an existing entry. The back action validates the items, writes
 * them into pastEducation and submits it inside a new PostResume. The delete button calls
 * submitTarget with code 2 and the entry's id.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.object.PastEducation;
import com.velnerex.protocol.postObject.PostResume;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.BaseEditItemView;
import com.velnerex.view.itemView.DateItemView;
import com.velnerex.view.itemView.EditItemView;
import com.umeng.analytics.MobclickAgent;

public class EducationEditFragment extends PostResumeFragment
        implements BottomBarWith1Button.OnButtonClickListener,
        TitleBar.OnBackClickListener {

    TitleBar titleBar;

    DateItemView startItem;
    DateItemView endItem;

    EditItemView schoolItem;
    EditItemView specialityItem;
    EditItemView degreeItem;

    BottomBarWith1Button deleteButton;

    /**
     * Null means a new entry. It must be set before bindEducation runs, because bindEducation
     * reads it only then.
     */
    PastEducation pastEducation;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }

    @Override
    public void onBackClick(TitleBar titleBar) {
        // startItem is in both arrays, so it goes through the edit-item check as well as the date
        // check. endItem is only date-checked.
        BaseEditItemView[] editItemViews = new BaseEditItemView[]{
                startItem,
                schoolItem,
                specialityItem,
                degreeItem
        };
        DateItemView[] dateItemViews = new DateItemView[]{
                startItem,
                endItem
        };
        // The date check runs first, and the edit items are checked only if it passes. A failure
        // in either means nothing is built or submitted.
        if (validateDateItems(dateItemViews)
                && validateEditItems(editItemViews)) {
            PostResume resume = new PostResume();
            resume.setUid(userSession.getUserId());
            // An existing entry is updated in place. Only a new entry gets a fresh object.
            if (pastEducation == null) {
                pastEducation = new PastEducation();
            }
            pastEducation.setStart(startItem.getDigits());
            pastEducation.setEnd(endItem.getDigits());
            pastEducation.setSchool(schoolItem.getText());
            pastEducation.setSpecialities(specialityItem.getText());
            pastEducation.setDegree(degreeItem.getText());
            resume.addEducation(pastEducation);
            submitResume(resume);
        }
    }

    @Override
    public void onClick(BottomBarWith1Button view) {
        // This listener is set only when pastEducation is non-null, so the id lookup has an object
        // to read.
        submitTarget(2, pastEducation.getEducationid());
    }

    void bindEducation() {
        titleBar.setBackListener(this);
        // Lets the end date be cleared, for new and existing entries alike.
        endItem.setClearable(true);
        if (pastEducation != null) {
            startItem.setContent(pastEducation.getStart());
            endItem.setContent(pastEducation.getEnd());
            schoolItem.setContent(pastEducation.getSchool());
            specialityItem.setContent(pastEducation.getSpecialities());
            degreeItem.setContent(pastEducation.getDegree());
            showView(deleteButton);
            deleteButton.setText("删除");
            deleteButton.setListener(this);
        }
    }


    public void setPastEducation(PastEducation education) {
        pastEducation = education;
    }

}
