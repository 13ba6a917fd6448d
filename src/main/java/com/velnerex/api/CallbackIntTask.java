package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task runs owner work with a callback and an int.
 */
class CallbackIntTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	CallbackIntTask(RequestDispatcher owner, String id, int delay, String serial,
			ProtocolCallback callback, int argument) {
		// The id, the delay and the serial key go to BackgroundExecutor.Task, where the same
		// serial key keeps tasks in order.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
	}

	@Override
	public void execute() {
		try {
			 owner.superFetchUserSimpInfo(callback, argument);
		} catch (final Throwable e) {
			// Any failure goes to the default uncaught handler so that it is not lost on the pool
			// thread.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
