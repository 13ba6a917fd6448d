/*
 * Defers one friend-request acceptance to a BackgroundExecutor thread, keeping the callback and id
 * until execute hands them to the dispatcher's superAcceptFriendRequest.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class AcceptFriendRequestTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	AcceptFriendRequestTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id) {
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
	}

	@Override
	public void execute() {
		try {
			 owner.superAcceptFriendRequest(callback, id);
		} catch (final Throwable e) {
			// Any Throwable, Errors included, goes to the default uncaught-exception handler
			// instead of leaving execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
