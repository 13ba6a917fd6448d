/*
 * ProtocolCallback whose success and failure handlers do nothing and whose isActive always returns
 * false.
 */
package com.velnerex.api;

import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.protocol.Protocol;

class NoopCallback implements ProtocolCallback {

	final RestManager owner;

	NoopCallback(RestManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Protocol resp) {
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return false;
	}

}
