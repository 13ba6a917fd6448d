package com.velnerex.resume.edit;

import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.view.itemView.StaticItemView;

/**
 * Shows the user's contact rows: mobile, mail and weibo.
 */
public class ContactInfoBaseFragment extends UserInfoBaseFragment {
    StaticItemView mobileView;
    StaticItemView mailView;
    StaticItemView weiboView;

    /**
     * Fills the rows from the info set before the views were bound.
     */
    public void refreshData() {
        if (userInfo != null) {
            onUserInfoChanged(userInfo);
        }
    }

    @Override
    public void onUserInfoChanged(UserInfo userInfo) {
        // Until the rows are bound, refreshData fills them later.
        if (mobileView == null) {
            return;
        }
        CheckUser checkUser = userInfo.getCheckuser();
        mobileView.setContent(checkUser.getMobile());
        mailView.setContent(checkUser.getEmail());
        weiboView.setContent(checkUser.getWeibo());
    }
}
