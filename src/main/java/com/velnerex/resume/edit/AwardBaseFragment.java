/*
 * Edits one award entry of the signed-in user's resume. bindAward fills the date and text items
 * from pastAward and shows the bottom delete button only when an award was passed in through
 * setPastAward. The title bar's back action validates both items, writes them into the award and
 * submits it inside a fresh PostResume. The delete button instead calls submitTarget with code 3
 * and the award's id.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.object.PastAward;
import com.velnerex.protocol.postObject.PostResume;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.BaseEditItemView;
import com.velnerex.view.itemView.DateItemView;
import com.velnerex.view.itemView.EditItemView;
import com.umeng.analytics.MobclickAgent;

public class AwardBaseFragment extends PostResumeFragment
        implements BottomBarWith1Button.OnButtonClickListener,
        TitleBar.OnBackClickListener {

    TitleBar titleBar;

    DateItemView timeItem;
    EditItemView awardItem;
    BottomBarWith1Button deleteButton;

    /**
     * Null means a new entry. It must be set before bindAward runs, because bindAward reads it
     * only then.
     */
    PastAward pastAward;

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
        BaseEditItemView[] editItemViews = new BaseEditItemView[]{
                awardItem
        };
        DateItemView[] dateItemViews = new DateItemView[]{
                timeItem
        };
        // The date item is checked first, and the edit item only if the date passes. If either
        // check fails, no resume is built and nothing is submitted.
        if (validateDateItems(dateItemViews)
                && validateEditItems(editItemViews)) {
            PostResume resume = new PostResume();
            resume.setUid(userSession.getUserId());
            // An existing award is updated in place, so the object given to setPastAward is itself
            // changed. Only a new entry gets a new object.
            if (pastAward == null) {
                pastAward = new PastAward();
            }
            pastAward.setTime(timeItem.getDigits());
            pastAward.setAward(awardItem.getText());
            resume.addAward(pastAward);
            submitResume(resume);
        }
    }

    @Override
    public void onClick(BottomBarWith1Button view) {
        // This listener is attached only by bindAward when pastAward is non-null, so an award is
        // always there to read the id from.
        submitTarget(3, pastAward.getAwardsid());
    }

    void bindAward() {
        titleBar.setBackListener(this);
        if (pastAward != null) {
            timeItem.setContent(pastAward.getTime());
            awardItem.setContent(pastAward.getAward());
            showView(deleteButton);
            deleteButton.setText("删除");
            deleteButton.setListener(this);
        }
    }


    public void setPastAward(PastAward award) {
        pastAward = award;
    }

}
