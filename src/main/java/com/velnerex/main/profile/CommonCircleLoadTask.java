/*
 * Runnable posted by refreshAll that, when run, calls the fragment's superclass refreshAll.
 */
package com.velnerex.main.profile;

class CommonCircleLoadTask implements Runnable {
	final CommonCircleFragment fragment;

	CommonCircleLoadTask(CommonCircleFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.superRefreshAll();
	}
}
