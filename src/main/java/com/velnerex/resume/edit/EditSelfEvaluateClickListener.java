/*
 * Forwards a click on its view to the page's showSelfEvaluateEditor. UserInfoMainFragment attaches
 * it to the btnEditSelfevaluate view.
 */
package com.velnerex.resume.edit;

import android.view.View;

class EditSelfEvaluateClickListener implements View.OnClickListener {
    final UserInfoMainFragment page;

    EditSelfEvaluateClickListener(UserInfoMainFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.showSelfEvaluateEditor();
    }
}
