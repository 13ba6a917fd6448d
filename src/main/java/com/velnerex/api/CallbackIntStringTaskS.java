package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback, an int and a string.
 */
class CallbackIntStringTaskS extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	private final String text;

	CallbackIntStringTaskS(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument, String text) {
		// Tasks with the same serial key run one at a time.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
		this.text = text;
	}

	@Override
	public void execute() {
		try {
			 // The int comes before the string.
			 owner.superUpdateRemarkName(callback, argument, text);
		} catch (final Throwable e) {
			// Errors are sent to the default uncaught handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
