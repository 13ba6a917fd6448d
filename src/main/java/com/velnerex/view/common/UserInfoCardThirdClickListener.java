/*
 * Click listener that triggers the user info card's applyUserInfo on every click, regardless of
 * which view was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class UserInfoCardThirdClickListener implements View.OnClickListener {
    private final UserInfoCardView_ userInfoCard;

    UserInfoCardThirdClickListener(UserInfoCardView_ userInfoCard) {
        this.userInfoCard = userInfoCard;
    }

    @Override
    public void onClick(View view) {
        userInfoCard.applyUserInfo();
    }
}
