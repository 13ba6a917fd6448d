/*
 * Click listener that UserInfoEditFragment attaches to the head layout; each click opens the head
 * picture menu.
 */
package com.velnerex.resume.edit;

import android.view.View;

class HeadClickListener implements View.OnClickListener {
    final UserInfoEditFragment owner;

    HeadClickListener(UserInfoEditFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.showImageMenu();
    }
}
