package com.velnerex.api;

import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.protocol.Protocol;

/**
 * This callback is never active, and on success it shows the response info through its owner.
 */
class OwnerInfoCallback implements ProtocolCallback {

	final RestManager owner;

	OwnerInfoCallback(RestManager owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(Protocol resp) {
		// The success info is sent on through handleFailure.
		owner.showMessage(resp.getInfo());
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return false;
	}

}
