/*
 * Forwards a click on its view to the page's toggleNameEditing. UserInfoMainFragment attaches it
 * to the edit-name button.
 */
package com.velnerex.resume.edit;

import android.view.View;

class EditNameClickListener implements View.OnClickListener {
    final UserInfoMainFragment page;

    EditNameClickListener(UserInfoMainFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.toggleNameEditing();
    }
}
