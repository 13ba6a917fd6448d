/*
 * Delayed runnable that calls the fragment's superclass refreshList, bypassing the posting
 * override.
 */
package com.velnerex.main.profile;

class CommonCircleReloadTask implements Runnable {
	final CommonCircleFragment fragment;

	CommonCircleReloadTask(CommonCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.superReloadLists();
	}
}
