package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and an int for the owner.
 */
class CallbackIntTaskL extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	CallbackIntTaskL(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument) {
		// The serial key puts this task in order with related tasks.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
	}

	@Override
	public void execute() {
		try {
			 owner.superPutIboleAgree(callback, argument);
		} catch (final Throwable e) {
			// Failures are reported and not rethrown.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
