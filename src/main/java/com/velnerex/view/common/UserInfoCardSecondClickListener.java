/*
 * Click listener that triggers the user info card's showTipPopup on every click, regardless of
 * which view was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class UserInfoCardSecondClickListener implements View.OnClickListener {
    private final UserInfoCardView_ userInfoCard;

    UserInfoCardSecondClickListener(UserInfoCardView_ userInfoCard) {
        this.userInfoCard = userInfoCard;
    }

    @Override
    public void onClick(View view) {
        userInfoCard.showTipPopup();
    }
}
