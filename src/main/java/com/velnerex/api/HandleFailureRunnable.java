/*
 * Packs a callback with its dispatcher so superHandleFailure can run later as a Runnable; anything
 * it throws escapes run uncaught.
 */
package com.velnerex.api;

import com.velnerex.api.RestManager.ProtocolCallback;

class HandleFailureRunnable implements Runnable {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	HandleFailureRunnable(RequestDispatcher owner, ProtocolCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		 owner.superHandleFailure(callback);
	}
}
