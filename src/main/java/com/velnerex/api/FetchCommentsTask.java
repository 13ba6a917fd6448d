/*
 * Defers a comments fetch to a BackgroundExecutor thread, holding the callback and id until
 * execute passes them to superFetchComments.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class FetchCommentsTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	FetchCommentsTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id) {
		// Tasks sharing a serial run one at a time; delay postpones this one in milliseconds.
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
	}

	@Override
	public void execute() {
		try {
			 owner.superFetchComments(callback, id);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
