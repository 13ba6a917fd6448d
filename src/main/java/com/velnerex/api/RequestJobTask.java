/*
 * Defers a job request to a BackgroundExecutor thread; execute forwards the callback and four
 * stored ints, id through id4 in that order, to superRequestJob.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class RequestJobTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	private final int id2;

	private final int id3;

	private final int id4;

	RequestJobTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id, int id2,
			int id3, int id4) {
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
		this.id2 = id2;
		this.id3 = id3;
		this.id4 = id4;
	}

	@Override
	public void execute() {
		try {
			 // id through id4 are all ints, so swapping any two compiles silently.
			 owner.superRequestJob(callback, id, id2, id3, id4);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
