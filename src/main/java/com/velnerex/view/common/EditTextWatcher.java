/*
 * Text watcher that keeps the delete icon in step with the input: it hides the icon when the text
 * becomes empty and shows it when text is present and the input has focus.
 */
package com.velnerex.view.common;

import android.text.Editable;
import android.text.TextWatcher;
import com.velnerex.util2.StringUtils;

class EditTextWatcher implements TextWatcher {
    private final EditTextWithDel editText;

    EditTextWatcher(EditTextWithDel editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (StringUtils.isEmpty(charSequence)) {
            if (this.editText.deleteIcon != null) {
                this.editText.hideView(this.editText.deleteIcon);
            }
        } else {
            // Without focus the icon is left as it is, matching the focus listener that hides it
            // on blur.
            if (this.editText.input.hasFocus()) {
                if (this.editText.deleteIcon != null) {
                    this.editText.showView(this.editText.deleteIcon);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
