/*
 * Packs a PicsCallback, a PublishPics result and a View so superHandlePicsResultView can run later
 * as a Runnable.
 */
package com.velnerex.api;

import android.view.View;

import com.velnerex.api.RestManager.PicsCallback;
import com.velnerex.protocol.PublishPics;

class HandlePicsResultViewRunnable implements Runnable {
	final RequestDispatcher owner;

	private final View view;

	private final PicsCallback listener;

	private final PublishPics pictures;

	HandlePicsResultViewRunnable(RequestDispatcher owner, PicsCallback listener, PublishPics pics, View view) {
		this.owner = owner;
		this.listener = listener;
		pictures = pics;
		this.view = view;
	}

	@Override
	public void run() {
		 // Arguments keep constructor order here: listener, pictures, view.
		 owner.superHandlePicsResultView(listener, pictures, view);
	}
}
