/*
 * Click listener that calls bindByType on the resume item view for every click it receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class ResumeItemClickListener implements View.OnClickListener
{
    final ResumeItemView_ resumeItemView;

    ResumeItemClickListener(ResumeItemView_ resumeItemView)
    {
        this.resumeItemView = resumeItemView;
    }

    @Override
    public void onClick(View v)
    {
        resumeItemView.bindByType();
    }
}
