/*
 * Click listener that forwards every click to the job recommendation row's roundimageview_right
 * method.
 */
package com.velnerex.view.itemView;

import android.view.View;

class JobRecRightProfileListener implements View.OnClickListener
{
    final JobRecItemView_ jobRecView;

    JobRecRightProfileListener(JobRecItemView_ jobRecView)
    {
        this.jobRecView = jobRecView;
    }

    @Override
    public void onClick(View v)
    {
        jobRecView.roundimageview_right();
    }
}
