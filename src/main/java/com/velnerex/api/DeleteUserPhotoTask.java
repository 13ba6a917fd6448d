/*
 * Defers a user-photo deletion to a BackgroundExecutor thread; execute passes the stored callback
 * and name to the dispatcher's superDeleteUserPhoto.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class DeleteUserPhotoTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String name;

	DeleteUserPhotoTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, String name) {
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.name = name;
	}

	@Override
	public void execute() {
		try {
			 owner.superDeleteUserPhoto(callback, name);
		} catch (final Throwable e) {
			// Any Throwable from that call goes to the default uncaught-exception handler instead
			// of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
