/*
 * Runnable posted by refreshList that later calls the fragment's superclass refreshList directly.
 */
package com.velnerex.main.profile;

class MyIboleEventsReloadTask implements Runnable {
	final MyIboleEventsFragment fragment;

	MyIboleEventsReloadTask(MyIboleEventsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.superRefreshList();
	}
}
