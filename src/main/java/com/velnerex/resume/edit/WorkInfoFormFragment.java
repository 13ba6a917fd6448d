/*
 * Edits one past job: bindData attaches the back listener, makes the end date clearable and, when
 * pastJob is set, fills the fields and shows a delete bar; onBackClick validates the form and
 * submits the job inside a PostResume. setPastJob must come before bindData for the fields to be
 * filled.
 */
package com.velnerex.resume.edit;

import com.velnerex.protocol.object.PastJob;
import com.velnerex.protocol.postObject.PostResume;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.BaseEditItemView;
import com.velnerex.view.itemView.DateItemView;
import com.velnerex.view.itemView.EditItemView;
import com.umeng.analytics.MobclickAgent;

public class WorkInfoFormFragment extends PostResumeFragment
		implements BottomBarWith1Button.OnButtonClickListener, TitleBar.OnBackClickListener {

	TitleBar titleBar;
	DateItemView startDate;
	DateItemView endDate;
	EditItemView positionField;
	EditItemView companyField;
	EditItemView workInfoField;
	BottomBarWith1Button bottomBar;

	PastJob pastJob;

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

	// 此处获取值并校验，发布简历
	@Override
	public void onBackClick(TitleBar bar) {
		DateItemView[] dateItems = { startDate, endDate };
		BaseEditItemView[] editItems = { positionField, companyField, workInfoField };

		// Both checks must pass; with && the text fields are not checked when a date fails.
		if (validateDateItems(dateItems) && validateEditItems(editItems)) {
			PostResume postResume = new PostResume();
			postResume.setUid(userSession.getUserId());
			// Adding creates a PastJob; editing updates the given one in place, keeping its
			// workid.
			if (pastJob == null) {
				pastJob = new PastJob();
			}
			pastJob.setStart(startDate.getDigits());
			pastJob.setEnd(endDate.getDigits());
			pastJob.setPosition(positionField.getText());
			pastJob.setCompany(companyField.getText());
			pastJob.setWorkinfo(workInfoField.getText());
			postResume.addJob(pastJob);
			submitResume(postResume);
		}
	}

	@Override
	public void onClick(BottomBarWith1Button bar) {
		// The listener is set only in bindData when pastJob is non-null, so pastJob is present
		// here.
		submitTarget(1, pastJob.getWorkid());
	}

	void bindData() {
		titleBar.setBackListener(this);
		endDate.setClearable(true);
		if (pastJob != null) {
			startDate.setContent(pastJob.getStart());
			endDate.setContent(pastJob.getEnd());

			positionField.setContent(pastJob.getPosition());
			companyField.setContent(pastJob.getCompany());
			workInfoField.setContent(pastJob.getWorkinfo());

			showView(bottomBar);
			bottomBar.setText("删除");
			bottomBar.setListener(this);
		}
	}

	public void setPastJob(PastJob pastJob) {
		this.pastJob = pastJob;
	}
}
