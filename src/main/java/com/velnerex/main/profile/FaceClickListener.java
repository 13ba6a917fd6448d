/*
 * Attached to qrCodeImage when bound; each click calls showQrCodePopup on the owning fragment.
 */
package com.velnerex.main.profile;

import android.view.View;

class FaceClickListener implements View.OnClickListener {

	final AboutMeFragmentImpl fragment;

	FaceClickListener(AboutMeFragmentImpl fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.showQrCodePopup();
	}

}
