/*
 * Forwards a click on the scan row to openScanner, which starts the QR camera with request code
 * 101.
 */
package com.velnerex.chat.controller;

import android.view.View;

class ScanClickListener implements View.OnClickListener {
    final ContactsAddingFragment fragment;

    ScanClickListener(ContactsAddingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openScanner();
    }
}
