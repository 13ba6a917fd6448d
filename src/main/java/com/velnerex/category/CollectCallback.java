/*
 * Handles the server reply to a collect toggle for a circle detail fragment. On a successful
 * result it flips the fragment's collected flag, shows a matching toast, copies the flag into the
 * fragment's circle event and reports the event's value through onCollectChanged.
 */
package com.velnerex.category;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class CollectCallback extends RestManager.DefaultProtocolCallback {

	final CircleDetailFragment fragment;

	CollectCallback(CircleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Protocol obj) {
		if (obj.getResult()) {
			// The new state comes from toggling the local flag, not from the reply, so each
			// successful reply flips it exactly once.
			fragment.collected = !fragment.collected;

			if (fragment.collected == true) {
				fragment.showToast("收藏成功");
			} else {
				fragment.showToast("取消收藏成功！");
			}
			fragment.circleEvent.setIscollected(fragment.collected);
			fragment.onCollectChanged(fragment.circleEvent.getIsCollected());
		}
	}
}
