package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and an int for the owner.
 */
class CallbackIntTaskG extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	CallbackIntTaskG(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument) {
		// Tasks with the same serial are queued one after another.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
	}

	@Override
	public void execute() {
		try {
			 owner.superFetchTagsLib(callback, argument);
		} catch (final Throwable e) {
			// Any failure is reported through the default uncaught handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
