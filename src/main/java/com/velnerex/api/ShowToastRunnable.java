/*
 * Holds a key so the dispatcher's superShowToast can be posted and run later.
 */
package com.velnerex.api;

class ShowToastRunnable implements Runnable {
	final RequestDispatcher owner;

	private final String key;

	ShowToastRunnable(RequestDispatcher owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void run() {
		 owner.superShowToast(key);
	}
}
