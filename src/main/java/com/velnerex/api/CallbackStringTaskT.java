package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and a string for the owner.
 */
class CallbackStringTaskT extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String text;

	CallbackStringTaskT(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, String text) {
		// Tasks that share a serial are queued.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.text = text;
	}

	@Override
	public void execute() {
		try {
			 // The string is passed unchanged.
			 owner.superSearchForName(callback, text);
		} catch (final Throwable e) {
			// Failures reach the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
