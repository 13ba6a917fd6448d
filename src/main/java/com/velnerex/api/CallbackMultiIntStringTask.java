package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback, three ints, a string and a status int.
 */
class CallbackMultiIntStringTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int count;

	private final int page;

	private final int type;

	private final String text;

	private final int status;

	CallbackMultiIntStringTask(RequestDispatcher owner, String id,
			int delay, String serial, ProtocolCallback callback, int count,
			int page, int type, String text, int status) {
		// Tasks with the same serial value run one at a time.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.count = count;
		this.page = page;
		this.type = type;
		this.text = text;
		this.status = status;
	}

	@Override
	public void execute() {
		try {
			 // The arguments must match the order of the owner's parameters, because several share
			 // the int type.
			 owner.superRecommendJob(callback, count, page, type, text, status);
		} catch (final Throwable e) {
			// Failures go to the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
