package com.velnerex;

import com.velnerex.applib.controller.AppContext;

/**
 * Told when the chat account's blacklist has been synced after the chat connected.
 */
class BlacklistCallback implements AppContext.SyncListener {

    @Override
    public void onSyncComplete(boolean success) {
    }
}
