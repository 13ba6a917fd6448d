/*
 * Defers a FetchUserSimpInfo request to a BackgroundExecutor thread; execute forwards the stored
 * callback and id to superFetchUserSimpInfo.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class FetchUserSimpInfoTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	FetchUserSimpInfoTask(RequestDispatcher owner, String taskId, int delay, String serial,
			ProtocolCallback callback, int id) {
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
	}

	@Override
	public void execute() {
		try {
			 owner.superFetchUserSimpInfo(callback, id);
		} catch (final Throwable e) {
			// The catch takes every Throwable and reports it to the default uncaught-exception
			// handler with this thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
