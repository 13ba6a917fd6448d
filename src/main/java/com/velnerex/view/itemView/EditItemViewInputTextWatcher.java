/*
 * Caps the length of the text in an EditItemViewInput's editText by trimming it after each edit.
 * Only afterTextChanged does any work. It reads maxLength and getDisplayLength from the owning
 * view on every change, so a change to maxLength takes effect on the next edit.
 */
package com.velnerex.view.itemView;

import android.text.Editable;
import android.text.TextWatcher;

class EditItemViewInputTextWatcher implements TextWatcher {
    final EditItemViewInput editItemViewInput;

    EditItemViewInputTextWatcher(EditItemViewInput editItemViewInput) {
        this.editItemViewInput = editItemViewInput;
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
        if ((15 != editItemViewInput.maxLength && 300 != editItemViewInput.maxLength
                ? editItemViewInput.getDisplayLength(content) : content.length()) > editItemViewInput.maxLength) {
            // Only the last character is dropped, not the whole excess. setText fires this watcher
            // again, so trimming repeats until the text fits. Example: maxLength 15 and 17
            // characters go 17 to 16 to 15.
            editItemViewInput.editText.setText(content.substring(0,
                    content.length() - 1));
            // setText moves the cursor back to the start, so it is put back at the end.
            editItemViewInput.editText.setSelection(editItemViewInput.editText.length());
        }
    }

}
