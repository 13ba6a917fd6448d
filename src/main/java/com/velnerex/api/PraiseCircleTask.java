/*
 * Defers a praise-circle request to a BackgroundExecutor thread; execute passes the stored
 * callback, id and flag to superPraiseCircle.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class PraiseCircleTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	private final boolean flag;

	PraiseCircleTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id, boolean flag) {
		// taskId feeds BackgroundExecutor's scheduling only; id and flag are kept unchanged for
		// the request itself.
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
		this.flag = flag;
	}

	@Override
	public void execute() {
		try {
			 owner.superPraiseCircle(callback, id, flag);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
