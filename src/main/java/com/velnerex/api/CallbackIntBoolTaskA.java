package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback, an int and a flag.
 */
class CallbackIntBoolTaskA extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	private final boolean enabled;

	CallbackIntBoolTaskA(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument, boolean enabled) {
		// Tasks with the same serial key never overlap.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
		this.enabled = enabled;
	}

	@Override
	public void execute() {
		try {
			 // The flag follows the int, as in the owner's signature.
			 owner.superSetValuablePerson(callback, argument, enabled);
		} catch (final Throwable e) {
			// Failures reach the default uncaught handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
