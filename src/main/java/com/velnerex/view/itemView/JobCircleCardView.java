/*
 * Card for a circle event that carries a job. setEvent clears every subview, then fills position,
 * company, salary, experience, company icon, relay sender, tags, badge and closed marker from the
 * event's job. Clearing first matters because bindEvent sets tags only when non-empty and shows
 * the closed frame only for closed jobs, and the badge only moves toward the valuable style.
 * Without it, a reused card would keep earlier values.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.view.common.JobTagView;
import com.velnerex.view.common.RecImageView;

public class JobCircleCardView extends BaseFrameLayout {

	TextView tv_job_position;

	TextView tv_job_company;

	TextView tv_job_salary;

	TextView tv_job_experience;

	TextView tv_job_from;

	JobTagView jobtagview;
	
	RecImageView recimg_company;
	
	LinearLayout layout_job_from;

	RelativeLayout container;
	
	JobBadgeView jobBadgeView;
	
	FrameLayout layoutNotime;

	private CircleEvent event;

	private CircleItemJob job;

	public JobCircleCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEvent(CircleEvent event1) {
		// A null event is ignored, and the card keeps what it showed before.
		if (event1 != null) {
			this.event = event1;
			job = this.event.getJob();
			resetViews();
			bindEvent(this.event);
			bindExtras(this.event);
		}
	}

	private void resetViews() {
		tv_job_position.setText("");
		tv_job_company.setText("");
		tv_job_salary.setText("");
		tv_job_experience.setText("");
		recimg_company.onRecycle();
		
		hideView(layout_job_from);
		tv_job_from.setText("");
		
		jobtagview.resetViews();
		jobBadgeView.resetStyle();
		hideView(layoutNotime);
	}

	private void bindEvent(CircleEvent event1) {
		tv_job_position.setText(job.getPosition());
		tv_job_company.setText(job.getCompany());
		tv_job_salary.setText(job.getPayInString());
		tv_job_experience.setText(job.getWorkyearInString());
		recimg_company.loadImage(job.getCompanyIcon());
		
		if (event1.isIsrelay()) {
			String name = job.getUser().getName();
			showView(layout_job_from);
			// An empty relay name leaves the text empty from resetViews while the layout is still
			// shown.
			if (!TextUtils.isEmpty(name)) {
				tv_job_from.setText(name);
			}
		} else {
			hideView(layout_job_from);
			tv_job_from.setText("");
		}

		String tag = job.getTag();
		if(!TextUtils.isEmpty(tag)) {
			jobtagview.setTags(tag);
		}
		jobBadgeView.setJob(job);
		if(job.getIsclose()) {
			showView(layoutNotime);
		}
	}

	private void bindExtras(CircleEvent event1) {
	}

	@Override
	public void setBackgroundResource(int resid) {
		container.setBackgroundResource(resid);
	}
}
