package com.velnerex.view.itemView;

/**
 * Posted task that runs the base class's updateInfo on the row.
 */
class JobRecDelayedRefresh implements Runnable
{
    final JobRecItemView_ jobRecView;

    JobRecDelayedRefresh(JobRecItemView_ jobRecView)
    {
        this.jobRecView = jobRecView;
    }

    @Override
    public void run()
    {
        JobRecItemView_.callSuperUpdateInfo(jobRecView);
    }
}
