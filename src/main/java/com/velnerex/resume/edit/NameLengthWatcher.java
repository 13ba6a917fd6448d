/*
 * Keeps the page's name field at a display length of 12 or less, as measured by the page's
 * getDisplayLength.
 */
package com.velnerex.resume.edit;

import android.text.Editable;
import android.text.TextWatcher;

class NameLengthWatcher implements TextWatcher {

    final UserProfileFragment page;

    NameLengthWatcher(UserProfileFragment page) {
        this.page = page;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String content = editable.toString();
        // Drops the last character and moves the cursor to the end. setText fires this watcher
        // again, so text that is several units over the limit is cut one character per pass until
        // it fits.
        if (page.getDisplayLength(content) > 12) {
            page.nameEdit.setText(content.substring(0, content.length() - 1));
            page.nameEdit.setSelection(page.nameEdit.length());
        }
    }
}
