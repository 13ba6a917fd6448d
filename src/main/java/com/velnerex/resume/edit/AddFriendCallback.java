/*
 * Receives the contact picked in the picker that onShareClick opens when degree is not 0, and
 * sends a friend request through the protocol service's shared callback.
 */
package com.velnerex.resume.edit;

import com.velnerex.fragment2.ContactSelectFragment;
import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.protocol.object.User;

class AddFriendCallback implements ContactSelectFragment.SelectionListener
{
    final UserHomeFragment page;
    
    AddFriendCallback(UserHomeFragment userHomeFragment)
    {
        page = userHomeFragment;
    }
    
    @Override
    public void onUserSelected(ContactPickFragment contactFragment, User user)
    {
        // The chosen user's uid goes first and the viewed page's userId second; the last argument
        // is always 0. The toast then shows before any answer arrives.
        page.protocolService.makeFriends(page.protocolService.getCallback(), user.getUid(), page.userId, 0);
        page.showToast("信息已经发送出去，请耐心等待回应...");
        // close the visible fragment.
        page.getBaseActivity().findVisibleFragment().closeFragment();
    }

    @Override
    public void onUserSelectedWithMessage(ContactPickFragment contactFragment, User user, String reason)
    {
        
    }
}
