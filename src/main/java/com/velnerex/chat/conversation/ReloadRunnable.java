/*
 * Runnable that calls messageLoader.refreshSelectLast() rather than refresh(), so it can be posted
 * wherever a reload with the last message selected is needed.
 */
package com.velnerex.chat.conversation;

class ReloadRunnable implements Runnable {
	private final BaseRequest fragment;

	ReloadRunnable(BaseRequest baseRequest) {
		this.fragment = baseRequest;
	}

	@Override
	public void run() {
		this.fragment.messageLoader.refreshSelectLast();
	}
}
