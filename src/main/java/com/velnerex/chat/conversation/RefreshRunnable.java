/*
 * Runnable that reloads the message list through messageLoader.refresh(), so the reload can be
 * posted to a handler or thread.
 */
package com.velnerex.chat.conversation;

class RefreshRunnable implements Runnable {
	private final BaseRequest fragment;

	RefreshRunnable(BaseRequest baseRequest) {
		this.fragment = baseRequest;
	}

	@Override
	public void run() {
		this.fragment.messageLoader.refresh();
	}
}
