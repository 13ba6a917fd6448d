/*
 * Defers a user-info-details fetch to a BackgroundExecutor thread, keeping the callback and id for
 * superFetchUserInfoDetails.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class FetchUserInfoDetailsTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	FetchUserInfoDetailsTask(RequestDispatcher owner, String taskId, int delay,
					 String serial, ProtocolCallback callback, int id) {
		// taskId, delay and serial configure scheduling only: delay is in milliseconds and tasks
		// sharing a serial run one at a time.
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
	}

	@Override
	public void execute() {
		try {
			owner.superFetchUserInfoDetails(callback, id);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
