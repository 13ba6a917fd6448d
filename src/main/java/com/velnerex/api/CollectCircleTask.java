/*
 * Defers a collect-circle request to a BackgroundExecutor thread, holding the callback, id and
 * flag until execute passes them, in that order, to superCollectCircle.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class CollectCircleTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	private final boolean flag;

	CollectCircleTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id, boolean flag) {
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
		this.flag = flag;
	}

	@Override
	public void execute() {
		try {
			 // The catch below routes anything this call throws to the default uncaught-exception
			 // handler.
			 owner.superCollectCircle(callback, id, flag);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
