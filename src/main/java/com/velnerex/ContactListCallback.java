package com.velnerex;

import com.velnerex.applib.controller.AppContext;

/**
 * Told when the chat account's contacts have been synced after the chat connected.
 */
class ContactListCallback implements AppContext.SyncListener {

    @Override
    public void onSyncComplete(boolean success) {
    }
}
