/*
 * Runnable that calls JobRecItemView_.callSuperUpdateActionButton on the captured row when it
 * runs.
 */
package com.velnerex.view.itemView;

class JobRecDelayedReset implements Runnable
{
    final JobRecItemView_ jobRecView;

    JobRecDelayedReset(JobRecItemView_ jobRecView)
    {
        this.jobRecView = jobRecView;
    }

    @Override
    public void run()
    {
        JobRecItemView_.callSuperUpdateActionButton(jobRecView);
    }
}
