/*
 * Keeps the text sent with a request. When the reply's result is true, it puts that text into the
 * page's show-name view, and failures change nothing.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class SetTextOnSuccess implements RestManager.ProtocolCallback {

    final UserProfileFragment page;
    /**
     * Captured at construction, so the view shows exactly what was submitted, whatever the edit
     * field holds when the reply arrives.
     */
    private final String text;

    SetTextOnSuccess(UserProfileFragment page, String text) {
        this.page = page;
        this.text = text;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            page.showNameView.setText(text);
        }
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onFailure() {

    }
}
