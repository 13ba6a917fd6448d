/*
 * Focus listener that hides the hint while the field is focused and drives the delete icon: on
 * focus the icon shows only if text is present, on blur the hint returns and the icon hides.
 */
package com.velnerex.view.common;

import android.view.View;
import android.widget.EditText;
import com.velnerex.util2.StringUtils;

class EditTextFocusChangeListener implements View.OnFocusChangeListener {
    private final EditTextWithDel editText;

    EditTextFocusChangeListener(EditTextWithDel editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {
        // The local editText is the view whose focus changed; this.editText is the wrapper whose
        // input and deleteIcon are checked.
        EditText editText = (EditText) view;
        if (focused) {
            // The hint is stashed in the view's tag so the blur branch can restore it; a null hint
            // is stored as an empty string.
            editText.setTag(editText.getHint() == null ? "" : editText.getHint().toString());
            editText.setHint("");
            if (StringUtils.isEmpty(this.editText.input.getText().toString())) {
                if (this.editText.deleteIcon != null) {
                    this.editText.hideView(this.editText.deleteIcon);
                }
            } else {
                if (this.editText.deleteIcon != null) {
                    this.editText.showView(this.editText.deleteIcon);
                }
            }
        } else {
            // Precondition: a focus event stored the hint in the tag earlier.
            editText.setHint(editText.getTag().toString());
            if (this.editText.deleteIcon != null) {
                this.editText.hideView(this.editText.deleteIcon);
            }
        }
    }
}
