package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that opens the left-hand profile of the row.
 */
class JobRecLeftProfileListener implements View.OnClickListener
{
    final JobRecItemView_ jobRecView;

    JobRecLeftProfileListener(JobRecItemView_ paramJobRecItemView_)
    {
        this.jobRecView = paramJobRecItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        jobRecView.roundimageview_left();
    }
}
