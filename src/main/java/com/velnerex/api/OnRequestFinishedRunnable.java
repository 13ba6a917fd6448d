/*
 * Packs a callback with its dispatcher so superOnRequestFinished can run later as a Runnable, with
 * no catch around the call.
 */
package com.velnerex.api;

import com.velnerex.api.RestManager.ProtocolCallback;

class OnRequestFinishedRunnable implements Runnable {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	OnRequestFinishedRunnable(RequestDispatcher owner, ProtocolCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		 owner.superOnRequestFinished(callback);
	}
}
