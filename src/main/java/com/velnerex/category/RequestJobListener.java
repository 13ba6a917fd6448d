/*
 * Sends a job request for the owner's job when a contact is picked. It passes the picked user's
 * id, the job user's id, the job id and the circle id, then shows a sent notice and replaces the
 * picker.
 */
package com.velnerex.category;

import com.velnerex.fragment2.ContactSelectFragment;
import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.protocol.object.User;

class RequestJobListener implements ContactSelectFragment.SelectionListener {
    final JobDetailBaseFragment owner;

    RequestJobListener(JobDetailBaseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUserSelected(ContactPickFragment contactSelectFragment, User user) {
        // The owner's job and its user are read without null checks, so both must be loaded before
        // a pick.
        owner.protocolService.requestJob(owner.protocolService.getCallback(), user.getUid(), this.owner.job.getUser().getUid(), this.owner.job.getJobid(), owner.circleId);
        owner.showToast("信息已经发送出去，请耐心等待回应...");
        owner.getBaseActivity().replaceFragment(contactSelectFragment);
    }

    @Override
    public void onUserSelectedWithMessage(ContactPickFragment contactSelectFragment, User user, String message) {
    }
}
