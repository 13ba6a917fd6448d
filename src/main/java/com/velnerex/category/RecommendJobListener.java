package com.velnerex.category;

import com.velnerex.fragment2.ContactSelectFragment;
import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.protocol.object.User;

/**
 * Called when a contact is picked with a message: sends a job message to that contact, naming the
 * job's publisher and job id.
 */
class RecommendJobListener implements ContactSelectFragment.SelectionListener {
    final JobDetailBaseFragment owner;

    RecommendJobListener(JobDetailBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUserSelected(ContactPickFragment contactSelectFragment, User user) {
    }

    @Override
    public void onUserSelectedWithMessage(ContactPickFragment contactSelectFragment, User user, String message) {
        // The job and its user must be loaded before selection, since both are read without null
        // checks; the circle id is passed through.
        owner.protocolService.recommendJob(owner.protocolService.getCallback(), user.getUid(), this.owner.job.getUser().getUid(), this.owner.job.getJobid(), message, owner.circleId);
        owner.showToast("信息已经发送出去，请耐心等待回应...");
        // The picker, shown without a back stack entry, is removed only after the send is
        // started; the toast does not mean the server has confirmed delivery.
        owner.getBaseActivity().replaceFragment(contactSelectFragment);
    }
}
