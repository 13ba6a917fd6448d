package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and an int for the owner.
 */
class CallbackIntTaskI extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	CallbackIntTaskI(RequestDispatcher owner, String id, int delay,
					 String serial, ProtocolCallback callback, int argument) {
		// Tasks with the same serial key run in order.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
	}

	@Override
	public void execute() {
		try {
			owner.superFetchUserInfoDetails(callback, argument);
		} catch (final Throwable e) {
			// Any failure is routed to the default uncaught handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
