/*
 * Defers a mobile search to a BackgroundExecutor thread; execute passes the stored callback and
 * key to the dispatcher's superSearchMobile.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class SearchMobileTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String key;

	SearchMobileTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, String key) {
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public void execute() {
		try {
			 owner.superSearchMobile(callback, key);
		} catch (final Throwable e) {
			// Any Throwable from the search goes to the default uncaught-exception handler rather
			// than out of execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
