/*
 * Handles the result of a picture upload started by UserProfileFragment and branches on the
 * fragment's pickMode. Mode 0 is the cropped avatar: its local imageUri becomes the head icon and
 * the camera file is removed. Mode 1 is album photos: photoUri is added to the user's list. Every
 * success callback first dismisses the progress dialog.
 */
package com.velnerex.resume.edit;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.PublishPics;

class PhotoUploadCallback implements RestManager.PicsCallback {
	final UserProfileFragment fragment;

	PhotoUploadCallback(UserProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPicsSuccess(PublishPics pics) {
		fragment.dismissProgressDialog();
		if (pics.getResult()) {
			if (fragment.pickMode == 0) {

				pics.getImage();
				fragment.avatarIcon.loadIcon(fragment.imageUri.toString());
				fragment.userInfo.getCheckuser().setHeadIcon(fragment.imageUri.toString());
				// cameraFile is set only when the picture came from the camera, so this check
				// skips gallery picks.
				if (fragment.cameraFile != null)
					fragment.cameraFile.delete();
			} else if (1 == fragment.pickMode) {
				fragment.showToast("上传成功");

				if (fragment.photoUri != null) {
					try {
						fragment.userInfo.addPhoto(fragment.photoUri.toString());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}
			// Runs for either mode, so the photo strip reflects the changed UserInfo.
			fragment.bindPhotoGroup(fragment.userInfo);
		}

		else
		{

			fragment.showToast("上传图片失败");

		}
	}

	@Override
	public boolean isPicsReady() {
		return false;
	}

	/**
	 * A cancelled upload shows the same failure toast as a false result.
	 */
	@Override
	public void onCancel() {
		fragment.showToast("上传图片失败");
	}

}
