package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback, a string and two ints.
 */
class CallbackStringIntIntTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String text;

	private final int first;

	private final int second;

	CallbackStringIntIntTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, String text, int first,
			int second) {
		// Tasks with the same serial key are queued in order.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.text = text;
		this.first = first;
		this.second = second;
	}

	@Override
	public void execute() {
		try {
			 // first and second can be swapped without a compile error, so keep them in this
			 // order.
			 owner.superFetchIboleTomeEvents(callback, text, first, second);
		} catch (final Throwable e) {
			// Errors go to the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
