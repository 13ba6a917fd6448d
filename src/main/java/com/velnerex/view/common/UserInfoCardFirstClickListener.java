/*
 * Click listener that triggers the user info card's loadHeadImage on every click, regardless of
 * which view was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class UserInfoCardFirstClickListener implements View.OnClickListener {
    private final UserInfoCardView_ userInfoCard;

    UserInfoCardFirstClickListener(UserInfoCardView_ userInfoCard) {
        this.userInfoCard = userInfoCard;
    }

    @Override
    public void onClick(View view) {
        userInfoCard.loadHeadImage();
    }
}
