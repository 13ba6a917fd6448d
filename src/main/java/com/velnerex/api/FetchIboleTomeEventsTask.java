/*
 * Defers a FetchIboleTomeEvents request to a BackgroundExecutor thread; the stored callback, func,
 * id and soId reach superFetchIboleTomeEvents unchanged when execute runs.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class FetchIboleTomeEventsTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String func;

	private final int id;

	private final int soId;

	FetchIboleTomeEventsTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, String func, int id,
			int soId) {
		// taskId only identifies the task in BackgroundExecutor and is distinct from the id passed
		// on to the request.
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.func = func;
		this.id = id;
		this.soId = soId;
	}

	@Override
	public void execute() {
		try {
			 // id and soId can be swapped without a compile error, so keep them in this
			 // order.
			 owner.superFetchIboleTomeEvents(callback, func, id, soId);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
