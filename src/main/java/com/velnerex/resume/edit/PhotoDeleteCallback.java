/*
 * Handles the server reply to a photo deletion. On a true result it removes the photo whose id the
 * fragment stored in deletePhotoId, then rebinds the photo strip; otherwise it shows a failure
 * toast.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class PhotoDeleteCallback implements RestManager.ProtocolCallback {
	final UserProfileFragment fragment;

	PhotoDeleteCallback(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			(fragment).showToast("删除成功");
			// Relies on onTagClick having set deletePhotoId before it sent the request.
			fragment.userInfo.delPhoto(fragment.deletePhotoId);
			fragment.bindPhotoGroup(fragment.userInfo);
		} else {
			(fragment).showToast("删除失败");
		}
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void onFailure() {
		// do nothing
	}
}
