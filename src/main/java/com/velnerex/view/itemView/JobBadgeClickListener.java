/*
 * Click listener that calls requestJobIfNotValuable on the job badge view for every click it
 * receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class JobBadgeClickListener implements View.OnClickListener
{
    final JobBadgeView_ jobBadgeView;

    JobBadgeClickListener(JobBadgeView_ jobBadgeView)
    {
        this.jobBadgeView = jobBadgeView;
    }

    @Override
    public void onClick(View v)
    {
        jobBadgeView.requestJobIfNotValuable();
    }
}
