package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback, two ints and a string.
 */
class CallbackIntStringTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int count;

	private final int page;

	private final String text;

	CallbackIntStringTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int count, int page,
			String text) {
		// Tasks with the same serial run in sequence.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.count = count;
		this.page = page;
		this.text = text;
	}

	@Override
	public void execute() {
		try {
			 // count comes before page here, and the two swap silently because both are ints.
			 owner.superRecommendFriends(callback, count, page, text);
		} catch (final Throwable e) {
			// Errors go to the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
