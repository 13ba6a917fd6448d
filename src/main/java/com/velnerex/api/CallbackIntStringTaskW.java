package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback, an int and a string.
 */
class CallbackIntStringTaskW extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int argument;

	private final String text;

	CallbackIntStringTaskW(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int argument, String text) {
		// Tasks that share a serial run one at a time.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.argument = argument;
		this.text = text;
	}

	@Override
	public void execute() {
		try {
			 // The int is passed before the string.
			 owner.superCommentCircle(callback, argument, text);
		} catch (final Throwable e) {
			// Failures reach the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
