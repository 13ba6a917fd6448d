package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that shows the recommend section of the row.
 */
class JobRecRecommendListener implements View.OnClickListener
{
    final JobRecItemView_ jobRecView;

    JobRecRecommendListener(JobRecItemView_ paramJobRecItemView_)
    {
        this.jobRecView = paramJobRecItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        jobRecView.tv_reason();
    }
}
