/*
 * Click listener that calls openProfile on the job request row for every click.
 */
package com.velnerex.view.itemView;

import android.view.View;

class JobReqProfileListener implements View.OnClickListener
{
    final JobReqItemView_ jobReqView;

    JobReqProfileListener(JobReqItemView_ jobReqView)
    {
        this.jobReqView = jobReqView;
    }

    @Override
    public void onClick(View v)
    {
        jobReqView.openProfile();
    }
}
