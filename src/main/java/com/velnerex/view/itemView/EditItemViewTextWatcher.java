/*
 * Keeps the text of an EditItemView's editText within that view's maxLength by cutting characters
 * after each change. Only afterTextChanged is used. The length rule and getDisplayLength come from
 * the owning view, read fresh on each edit.
 */
package com.velnerex.view.itemView;

import android.text.Editable;
import android.text.TextWatcher;

class EditItemViewTextWatcher implements TextWatcher {
    final EditItemView editItemView;

    EditItemViewTextWatcher(EditItemView editItemView) {
        this.editItemView = editItemView;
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
        if ((15 != editItemView.maxLength && 300 != editItemView.maxLength
                ? editItemView.getDisplayLength(content) : content.length()) > editItemView.maxLength) {
            // Removes just one trailing character per pass. The setText call re-enters this
            // watcher, so a paste that is 3 over the limit is cut three times until it fits.
            editItemView.editText.setText(content.substring(0,
                    content.length() - 1));
            // Puts the cursor back at the end, since setText leaves it at the start.
            editItemView.editText.setSelection(editItemView.editText.length());
        }
    }

}
