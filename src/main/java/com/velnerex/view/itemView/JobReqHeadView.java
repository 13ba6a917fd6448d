/*
 * Header showing a job request's company icon, position, company name and salary; bindEvent copies
 * them from a JobReqEvent into views the subclass binds.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.JobReqEvent;
import com.velnerex.view.common.RecImageView;

public class JobReqHeadView  extends BaseFrameLayout{

	TextView tv_company_name;

	TextView tv_salary;

	TextView tv_position;

	RecImageView recimageview;

	public JobReqHeadView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindEvent(JobReqEvent event) {
		// Requires bound views and a non-null event.
		recimageview.loadImage(event.getCompanyIcon());
		tv_position.setText(event.getPosition());
		tv_company_name.setText(event.getCompany());
		tv_salary.setText(event.getPayInString()+"");
	}
}
