package com.velnerex.api;

/**
 * This runnable defers a call with a string key to its owner.
 */
class StringRunnableJ implements Runnable {
	final RequestDispatcher owner;

	private final String key;

	StringRunnableJ(RequestDispatcher owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void run() {
		 // It passes the key as given.
		 owner.superShowToast(key);
	}
}
