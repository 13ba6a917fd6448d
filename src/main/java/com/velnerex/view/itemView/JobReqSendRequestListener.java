package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that sends the job request for the row.
 */
class JobReqSendRequestListener implements View.OnClickListener
{
    final JobReqItemView_ jobReqView;

    JobReqSendRequestListener(JobReqItemView_ paramJobReqItemView_)
    {
        this.jobReqView = paramJobReqItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        jobReqView.sendRequest();
    }
}
