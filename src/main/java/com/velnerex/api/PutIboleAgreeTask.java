/*
 * Defers a PutIboleAgree request to a BackgroundExecutor thread; execute forwards the stored
 * callback and id to superPutIboleAgree.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class PutIboleAgreeTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	PutIboleAgreeTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id) {
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
	}

	@Override
	public void execute() {
		try {
			 owner.superPutIboleAgree(callback, id);
		} catch (final Throwable e) {
			// Every Throwable, Errors included, ends at the default uncaught-exception handler
			// instead of escaping execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
