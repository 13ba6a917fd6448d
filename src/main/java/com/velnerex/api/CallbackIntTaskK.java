package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and an int for the owner.
 */
class CallbackIntTaskK extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	CallbackIntTaskK(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument) {
		// Tasks that share a serial key never overlap.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
	}

	@Override
	public void execute() {
		try {
			 owner.superAcceptFriendRequest(callback, argument);
		} catch (final Throwable e) {
			// Throwables are passed to the default uncaught handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
