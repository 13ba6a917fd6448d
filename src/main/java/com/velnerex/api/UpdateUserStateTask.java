/*
 * Defers a user-state update to a BackgroundExecutor thread; execute passes the stored callback
 * and id to the dispatcher's superUpdateUserState.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class UpdateUserStateTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	UpdateUserStateTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id) {
		// taskId, delay and serial configure scheduling only; the id field carries the request's
		// value.
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
	}

	@Override
	public void execute() {
		try {
			 owner.superUpdateUserState(callback, id);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
