/*
 * Message handler that shows faceImages[msg.what] in the mic image, so msg.what must be a valid
 * index into that array. It runs on the looper of the thread that creates it.
 */
package com.velnerex.chat.conversation;

import android.os.Handler;
import android.os.Message;

class FrameImageHandler extends Handler {
	private final BaseRequest fragment;

	FrameImageHandler(BaseRequest baseRequest) {
		this.fragment = baseRequest;
	}

	@Override
	public void handleMessage(Message msg) {
		this.fragment.micImage
				.setImageDrawable(fragment.faceImages[msg.what]);
	}
}
