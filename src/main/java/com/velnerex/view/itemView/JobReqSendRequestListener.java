/*
 * Click listener that calls sendRequest on the job request row for every click it receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class JobReqSendRequestListener implements View.OnClickListener
{
    final JobReqItemView_ jobReqView;

    JobReqSendRequestListener(JobReqItemView_ jobReqView)
    {
        this.jobReqView = jobReqView;
    }

    @Override
    public void onClick(View v)
    {
        jobReqView.sendRequest();
    }
}
