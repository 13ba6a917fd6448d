/*
 * Runnable that calls JobReqItemView_.callSuperRefreshViews on the captured row when it runs.
 */
package com.velnerex.view.itemView;

class JobReqDelayedRefresh implements Runnable
{
    final JobReqItemView_ jobReqView;

    JobReqDelayedRefresh(JobReqItemView_ jobReqView)
    {
        this.jobReqView = jobReqView;
    }

    @Override
    public void run()
    {
        JobReqItemView_.callSuperRefreshViews(jobReqView);
    }
}
