package com.velnerex;

import com.velnerex.applib.controller.AppContext;

/**
 * Told when the chat account's groups have been synced after the chat connected.
 */
class ChatConnectCallback implements AppContext.SyncListener {

    @Override
    public void onSyncComplete(boolean success) {
    }
}
