package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback, an int and a flag for the owner's work.
 */
class CallbackIntBoolTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	private final boolean enabled;

	CallbackIntBoolTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument, boolean enabled) {
		// Tasks with the same serial run in sequence.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
		this.enabled = enabled;
	}

	@Override
	public void execute() {
		try {
			 owner.superPraiseCircle(callback, argument, enabled);
		} catch (final Throwable e) {
			// Throwables from the work reach the default handler, so the executor thread keeps
			// running.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
