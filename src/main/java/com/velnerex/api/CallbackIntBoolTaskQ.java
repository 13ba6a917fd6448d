package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback, an int and a flag.
 */
class CallbackIntBoolTaskQ extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	private final boolean enabled;

	CallbackIntBoolTaskQ(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument, boolean enabled) {
		// Tasks with the same serial never run at the same time.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
		this.enabled = enabled;
	}

	@Override
	public void execute() {
		try {
			 // The flag is passed after the int, matching the owner's signature.
			 owner.superCollectCircle(callback, argument, enabled);
		} catch (final Throwable e) {
			// Any failure is routed to the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
