/*
 * Defers a remark-name update to a BackgroundExecutor thread; execute forwards the stored
 * callback, id and text to superUpdateRemarkName.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class UpdateRemarkNameTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	private final String text;

	UpdateRemarkNameTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id, String text) {
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
		this.text = text;
	}

	@Override
	public void execute() {
		try {
			 owner.superUpdateRemarkName(callback, id, text);
		} catch (final Throwable e) {
			// The catch takes every Throwable and reports it, with this thread, to the default
			// uncaught-exception handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
