package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback and ten mixed values for one owner operation.
 */
class CallbackParamsTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String first;

	private final String second;

	private final int count;

	private final String name;

	private final String title;

	private final int kind;

	private final int status;

	private final String label;

	private final int limit;

	CallbackParamsTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, String first,
			String second, int count, String name, String title, int kind,
			int status, String label, int limit) {
		// Tasks that share a serial key run in order.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.first = first;
		this.second = second;
		this.count = count;
		this.name = name;
		this.title = title;
		this.kind = kind;
		this.status = status;
		this.label = label;
		this.limit = limit;
	}

	@Override
	public void execute() {
		try {
			 // The ten values must stay in constructor order, because several are Strings or ints
			 // and a swap still compiles.
			 owner.superUpdateUserInfo(callback, first, second, count, name, title, kind, status, label, limit);
		} catch (final Throwable e) {
			// Failures are reported through the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
