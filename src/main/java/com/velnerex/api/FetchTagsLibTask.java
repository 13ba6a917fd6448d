/*
 * Defers a tags-lib fetch to a BackgroundExecutor thread; execute passes the stored callback and
 * id to the dispatcher's superFetchTagsLib.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class FetchTagsLibTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	FetchTagsLibTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id) {
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
	}

	@Override
	public void execute() {
		try {
			 owner.superFetchTagsLib(callback, id);
		} catch (final Throwable e) {
			// Failures of any kind, Errors included, go to the default uncaught-exception handler
			// rather than out of execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
