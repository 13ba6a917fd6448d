/*
 * Receives the contact and reason picked in the picker that onRecommendClick opens, then sends an
 * introduction of the viewed user to that contact and closes the picker.
 */
package com.velnerex.resume.edit;

import com.velnerex.fragment2.ContactSelectFragment;
import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.protocol.object.User;

class RecommendCallback implements ContactSelectFragment.SelectionListener
{
    final UserHomeFragment page;
    
    RecommendCallback(UserHomeFragment userHomeFragment)
    {
        page = userHomeFragment;
    }
    
    /**
     * A pick without a message does nothing; only the with-message path acts.
     */
    @Override
    public void onUserSelected(ContactPickFragment contactFragment, User user)
    {
    }

    @Override
    public void onUserSelectedWithMessage(ContactPickFragment contactFragment, User user, String reason)
    {
        // send message.
        page.sendIntroMessage(user.getUid(), reason);
        // close the picker, which was shown without a back stack entry.
        page.getBaseActivity().replaceFragment(contactFragment);
    }
}
