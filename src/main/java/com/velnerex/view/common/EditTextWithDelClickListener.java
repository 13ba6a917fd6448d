/*
 * Click listener that clears the field through EditTextWithDel_'s clear on every click, whichever
 * view was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class EditTextWithDelClickListener implements View.OnClickListener {
    private final EditTextWithDel_ editText;

    EditTextWithDelClickListener(EditTextWithDel_ editText) {
        this.editText = editText;
    }

    @Override
    public void onClick(View view) {
        editText.clear();
    }
}
