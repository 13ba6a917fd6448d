/*
 * Click listener that forwards every click to the job recommendation row's roundimageview_left
 * method.
 */
package com.velnerex.view.itemView;

import android.view.View;

class JobRecLeftProfileListener implements View.OnClickListener
{
    final JobRecItemView_ jobRecView;

    JobRecLeftProfileListener(JobRecItemView_ jobRecView)
    {
        this.jobRecView = jobRecView;
    }

    @Override
    public void onClick(View v)
    {
        jobRecView.roundimageview_left();
    }
}
