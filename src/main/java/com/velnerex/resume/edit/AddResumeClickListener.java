/*
 * Forwards a click on the view it is attached to into the given ResumeScreen's onAddClicked, which
 * opens the resume popup.
 */
package com.velnerex.resume.edit;

import android.view.View;

class AddResumeClickListener implements View.OnClickListener {
    final ResumeScreen resumeFragment;

    AddResumeClickListener(ResumeScreen resumeFragment) {
        this.resumeFragment = resumeFragment;
    }

    @Override
    public void onClick(View v) {
        resumeFragment.onAddClicked();
    }
}
