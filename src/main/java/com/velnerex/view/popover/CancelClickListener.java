/*
 * Sends a click on the cancel button to PopAsk_.onCancel.
 */
package com.velnerex.view.popover;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PopAsk_ owner;

    CancelClickListener(PopAsk_ owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onCancel();
    }
}
