/*
 * Shows a summary card for a job request event. setJobEvent stores the JobReqEvent and fills the
 * new-request count, position, salary, company name and icon. openCircle and submitRequest pass
 * the stored event's data to actionSender.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.JobReqEvent;

public class RequestJobView extends BaseFrameLayout
{
  TextView companyName;
  TextView positionText;
  RecImageView companyIcon;
  TextView newRequestCount;
  TextView salaryText;
  private JobReqEvent jobEvent;

  public RequestJobView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public void setJobEvent(JobReqEvent event)
  {
    // A null event is ignored and leaves the previous event and text in place. openCircle and
    // submitRequest read jobEvent, so they need an earlier non-null setJobEvent.
    if (event != null) {
      this.jobEvent = event;
      updateViews();
    }
  }

  void openCircle() {
    this.actionSender.showCircle(this.jobEvent.getCircleid());
  }

  void updateViews() {
    // Puts the count before the fixed suffix; a count of 3 shows as 3条新申请.
    this.newRequestCount.setText(new StringBuilder().append(this.jobEvent.getNewrequest()).append("条新申请").toString());
    this.positionText.setText(this.jobEvent.getPosition());
    // The fixed prefix is placed before the pay string returned by getPayInString.
    this.salaryText.setText(new StringBuilder().append("月薪：").append(this.jobEvent.getPayInString()).toString());
    this.companyName.setText(this.jobEvent.getCompany());
    this.companyIcon.loadImage(this.jobEvent.getCompanyIcon());
  }

  public void submitRequest()
  {
    this.actionSender.sendJobRequest(this.jobEvent);
  }
}
