/*
 * On confirm, asks the service to delete the fragment's circle item by circleId, with the reply
 * going to the fragment's commentCallback. Cancel does nothing.
 */
package com.velnerex.category;

import com.velnerex.util2.StringUtils;

class ShareDialogListener implements StringUtils.ConfirmListener {
	final CircleDetailFragment fragment;

	ShareDialogListener(CircleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onConfirm() {
		fragment.protocolService.deleteCircleItem(fragment.commentCallback,
				fragment.circleId);
	}

	@Override
	public void onCancel() {
	}
}
