/*
 * Checkbox listener that toggles the input between visible and masked password text, then redraws
 * the field and moves the cursor to the end.
 */
package com.velnerex.view.common;

import android.text.Selection;
import android.text.Spannable;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;

class EditTextCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final EditTextWithDel editText;

    EditTextCheckedChangeListener(EditTextWithDel editText) {
        this.editText = editText;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // 显示密码
            editText.input.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            // 隐藏密码
            editText.input.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editText.input.postInvalidate();
        CharSequence text = editText.input.getText();
        // The cursor goes after the last character, e.g. position 6 for a six-character text, so
        // typing continues at the end after the type switch; non-Spannable text is left alone.
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }
}
