/*
 * Calls sendTagMessage on the given AbilityFragment whenever the view it is attached to is
 * clicked.
 */
package com.velnerex.resume.edit;

import android.view.View;

class PageRetryClickListener implements View.OnClickListener {
    final AbilityFragment controller;

    PageRetryClickListener(AbilityFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.sendTagMessage();
    }
}
