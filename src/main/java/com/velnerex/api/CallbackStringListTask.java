package com.velnerex.api;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

/**
 * This background task carries a callback, a string and a raw list.
 */
class CallbackStringListTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String text;

	private final ArrayList items;

	CallbackStringListTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, String text,
			ArrayList items) {
		// Tasks with the same serial key run one after another.
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.text = text;
		// The list is stored by reference, so later changes by the caller can be seen when the
		// task runs.
		this.items = items;
	}

	@Override
	public void execute() {
		try {
			 owner.superPublishArticle(callback, text, items);
		} catch (final Throwable e) {
			// Failures go to the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
