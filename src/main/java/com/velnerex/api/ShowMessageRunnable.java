/*
 * Holds a key so the dispatcher's superShowMessage can run later as a Runnable.
 */
package com.velnerex.api;

class ShowMessageRunnable implements Runnable {
	final RequestDispatcher owner;

	private final String key;

	ShowMessageRunnable(RequestDispatcher owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void run() {
		 owner.superShowMessage(key);
	}
}
