/*
 * Forwards a click on its view to the page's openNameEditor. UserInfoMainFragment attaches it to
 * the published area.
 */
package com.velnerex.resume.edit;

import android.view.View;

class PublishedClickListener implements View.OnClickListener {
    final UserInfoMainFragment page;

    PublishedClickListener(UserInfoMainFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.openNameEditor();
    }
}
