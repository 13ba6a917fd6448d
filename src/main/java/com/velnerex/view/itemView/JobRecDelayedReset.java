package com.velnerex.view.itemView;

/**
 * Posted task that runs the base class's updateActionButton on the row.
 */
class JobRecDelayedReset implements Runnable
{
    final JobRecItemView_ jobRecView;

    JobRecDelayedReset(JobRecItemView_ paramJobRecItemView_)
    {
        this.jobRecView = paramJobRecItemView_;
    }

    @Override
    public void run()
    {
        JobRecItemView_.callSuperUpdateActionButton(jobRecView);
    }
}
