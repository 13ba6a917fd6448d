/*
 * Sends a click on the sure button to PopAsk_.onSure.
 */
package com.velnerex.view.popover;

import android.view.View;

class SureClickListener implements View.OnClickListener {
    final PopAsk_ owner;

    SureClickListener(PopAsk_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onSure();
    }
}
