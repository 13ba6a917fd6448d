package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and four ints.
 */
class CallbackIntQuadTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int first;

	private final int second;

	private final int third;

	private final int fourth;

	CallbackIntQuadTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, int first, int second,
			int third, int fourth) {
		// Tasks with the same serial run in sequence.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
	}

	@Override
	public void execute() {
		try {
			 // The four ints must stay in order, because a swap still compiles.
			 owner.superRequestJob(callback, first, second, third, fourth);
		} catch (final Throwable e) {
			// Failures are routed to the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
