/*
 * Applies a successful praise reply to the detail fragment: clears praiseSent, toggles praised,
 * copies it into the circle event and passes the event's value to onPraiseChanged.
 */
package com.velnerex.category;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class PraiseCallback extends RestManager.DefaultProtocolCallback {

	final CircleDetailFragment fragment;

	PraiseCallback(CircleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			// praiseSent is cleared only when the result is successful; any other reply leaves it
			// set.
			fragment.praiseSent = false;
			fragment.praised = ((fragment.praised == false) ? true : false);
			fragment.circleEvent.setIspraise(fragment.praised);
			fragment.onPraiseChanged(fragment.circleEvent.isIspraise());
		}
	}
}
