package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler for the main action of the row.
 */
class JobRecActionListener implements View.OnClickListener
{
    final JobRecItemView_ jobRecView;

    JobRecActionListener(JobRecItemView_ paramJobRecItemView_)
    {
        this.jobRecView = paramJobRecItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        jobRecView.btn_confirm();
    }
}
