/*
 * Handles the answer to the updateRemarkName request that onConfirmed sends. On a true result it
 * copies the page's pending showName into the stored UserInfo, reloads through onParentChanged,
 * refreshes the activity and closes the visible fragment.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class ShowNameCallback implements RestManager.ProtocolCallback
{
    final UserHomeFragment page;
    
    ShowNameCallback(UserHomeFragment homePageFragment)
    {
        page = homePageFragment;
    }

    @Override
    public void onSuccess(Protocol result)
    {
        if (result.getResult() == true)
        {
            page.userInfo.setShowName(page.showName);
            page.onParentChanged();
            page.refreshActivity();
            page.getBaseActivity().findVisibleFragment().closeFragment();
        }
    }

    /**
     * A failed request leaves userInfo and the page unchanged.
     */
    @Override
    public void onFailure()
    {
        
    }

    @Override
    public boolean isActive()
    {
        // Returns false, while the page's own fetch callback returns true.
        return false;
    }
}
