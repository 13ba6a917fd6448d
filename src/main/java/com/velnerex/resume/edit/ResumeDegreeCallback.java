/*
 * Callback for the friend-degree request made by ResumeFragment.fetchDegree. On success it stores
 * the returned degree in the fragment and pushes the fragment's userId and that degree into its
 * relationState. onFailure does nothing, so the degree keeps its earlier value of -1.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.DegreeFromFirends;
import com.velnerex.protocol.Protocol;

class ResumeDegreeCallback implements RestManager.ProtocolCallback {
    final ResumeFragment resumeFragment;

    ResumeDegreeCallback(ResumeFragment resumeFragment) {
        this.resumeFragment = resumeFragment;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        DegreeFromFirends degreeFromFirends = (DegreeFromFirends) protocol;
        resumeFragment.degree = degreeFromFirends.getDegree();
        resumeFragment.relationState.updateRelation(resumeFragment.userId, resumeFragment.degree);
    }

    @Override
    public void onFailure() {
    }

    @Override
    public boolean isActive() {
        return false;
    }
}
