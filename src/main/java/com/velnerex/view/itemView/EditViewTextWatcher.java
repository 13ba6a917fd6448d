/*
 * Trims an EditView's editText to that view's maxLength as the user types. Only afterTextChanged
 * acts, checking the length through the owning view each time.
 */
package com.velnerex.view.itemView;

import android.text.Editable;
import android.text.TextWatcher;

class EditViewTextWatcher implements TextWatcher {
    final EditView editView;

    EditViewTextWatcher(EditView editView) {
        this.editView = editView;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        // limits of 15 and 300 count plain characters, other limits use the view's own length count
        if ((15 != editView.maxLength && 300 != editView.maxLength
                ? editView.getDisplayLength(content) : content.length()) > editView.maxLength) {
            // Cuts only the final character. The setText triggers this watcher again, so the loop
            // continues until the length is at or under maxLength, e.g. 302 to 301 to 300.
            editView.editText.setText(content.substring(0,
                    content.length() - 1));
            // Restores the cursor to the end after setText resets it.
            editView.editText.setSelection(editView.editText.length());
        }
    }

}
