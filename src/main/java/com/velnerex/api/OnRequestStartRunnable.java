/*
 * Wraps a callback so the dispatcher's superOnRequestStart can be posted and run later; exceptions
 * are not caught here.
 */
package com.velnerex.api;

import com.velnerex.api.RestManager.ProtocolCallback;

class OnRequestStartRunnable implements Runnable {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	OnRequestStartRunnable(RequestDispatcher owner, ProtocolCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void run() {
		 owner.superOnRequestStart(callback);
	}
}
