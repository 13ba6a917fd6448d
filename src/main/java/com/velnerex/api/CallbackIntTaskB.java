package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and an int for one owner operation.
 */
class CallbackIntTaskB extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	CallbackIntTaskB(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument) {
		// The serial key groups this task with others that must not overlap.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
	}

	@Override
	public void execute() {
		try {
			 owner.superFetchComments(callback, argument);
		} catch (final Throwable e) {
			// Failures go to the default uncaught handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
