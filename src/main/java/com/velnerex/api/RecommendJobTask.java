/*
 * Defers a job recommendation to a BackgroundExecutor thread; execute passes the callback and five
 * stored values, in constructor order, to superRecommendJob.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class RecommendJobTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	private final int soId;

	private final int nextId;

	private final String text;

	private final int len;

	RecommendJobTask(RequestDispatcher owner, String taskId,
			int delay, String serial, ProtocolCallback callback, int id,
			int soId, int nextId, String text, int len) {
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
		this.soId = soId;
		this.nextId = nextId;
		this.text = text;
		this.len = len;
	}

	@Override
	public void execute() {
		try {
			 // Four ints travel here, id, soId, nextId and len, so a swapped pair would still
			 // compile; keep this order.
			 owner.superRecommendJob(callback, id, soId, nextId, text, len);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
