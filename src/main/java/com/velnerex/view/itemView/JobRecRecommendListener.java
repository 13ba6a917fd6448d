/*
 * Click listener that forwards every click to the job recommendation row's tv_reason method.
 */
package com.velnerex.view.itemView;

import android.view.View;

class JobRecRecommendListener implements View.OnClickListener
{
    final JobRecItemView_ jobRecView;

    JobRecRecommendListener(JobRecItemView_ jobRecView)
    {
        this.jobRecView = jobRecView;
    }

    @Override
    public void onClick(View v)
    {
        jobRecView.tv_reason();
    }
}
