/*
 * Form fragment whose two submit helpers send requests through protocolService with itself as the
 * callback, so both replies arrive in onSuccess. A true result notifies the parent and closes the
 * fragment, and a false one only shows the debug toast with the reply's info. onResume and onPause
 * start and end an analytics page session.
 */
package com.velnerex.resume.edit;

import com.velnerex.fragment.FormFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.postObject.PostResume;
import com.umeng.analytics.MobclickAgent;

public class PostResumeFragment extends FormFragment {
    ResumeFragment resumeFragment;

    @Override
    public void onSuccess(Protocol protocol) {
        showDebugToast(protocol.getInfo());
        if (protocol.getResult()) {
            notifyParentChanged();
            closeFragment();
        }
    }

    public void setResumeFragment(ResumeFragment resumeFragment) {
        this.resumeFragment = resumeFragment;
    }

    protected void submitTarget(int currentTarget, int currentDegree) {
        protocolService.deleteUserInfoDetail(this, currentTarget, currentDegree);
    }

    protected void submitResume(PostResume resume) {
        protocolService.submitResume(this, resume);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MainScreen");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainScreen");
    }
}
