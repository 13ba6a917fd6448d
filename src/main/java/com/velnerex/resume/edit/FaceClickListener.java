/*
 * Forwards a click on its view to the page's showAvatarPreview. UserInfoMainFragment attaches it
 * to the round avatar icon.
 */
package com.velnerex.resume.edit;

import android.view.View;

class FaceClickListener implements View.OnClickListener {
    final UserInfoMainFragment page;

    FaceClickListener(UserInfoMainFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.showAvatarPreview();
    }
}
