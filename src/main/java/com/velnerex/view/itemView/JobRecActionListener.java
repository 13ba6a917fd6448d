/*
 * Click listener that forwards every click to the job recommendation row's btn_confirm method.
 */
package com.velnerex.view.itemView;

import android.view.View;

class JobRecActionListener implements View.OnClickListener
{
    final JobRecItemView_ jobRecView;

    JobRecActionListener(JobRecItemView_ jobRecView)
    {
        this.jobRecView = jobRecView;
    }

    @Override
    public void onClick(View v)
    {
        jobRecView.btn_confirm();
    }
}
