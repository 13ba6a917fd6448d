/*
 * Forwards a click on its view to the page's openPhotoList. UserInfoMainFragment attaches it to
 * the contact area.
 */
package com.velnerex.resume.edit;

import android.view.View;

class ContactClickListener implements View.OnClickListener {
    final UserInfoMainFragment page;

    ContactClickListener(UserInfoMainFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.openPhotoList();
    }
}
