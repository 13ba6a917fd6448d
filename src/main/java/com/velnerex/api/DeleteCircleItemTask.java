/*
 * Defers deletion of one circle item to a BackgroundExecutor thread; execute hands the stored
 * callback and circleId to superDeleteCircleItem.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class DeleteCircleItemTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int circleId;

	DeleteCircleItemTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int circleId) {
		// The task id passed here is separate from circleId, which is kept only for the request.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.circleId = circleId;
	}

	@Override
	public void execute() {
		try {
			 owner.superDeleteCircleItem(callback, circleId);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
