package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and an int for the owner.
 */
class CallbackIntTaskZ extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	CallbackIntTaskZ(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument) {
		// Tasks that share a serial run one at a time.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
	}

	@Override
	public void execute() {
		try {
			 owner.superUpdateUserState(callback, argument);
		} catch (final Throwable e) {
			// Any failure is reported through the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
