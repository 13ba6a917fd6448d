/*
 * Defers a new-version check to a BackgroundExecutor thread; execute passes the stored callback
 * and text to the dispatcher's superCheckNewVersion.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class CheckNewVersionTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String text;

	CheckNewVersionTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, String text) {
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.text = text;
	}

	@Override
	public void execute() {
		try {
			 owner.superCheckNewVersion(callback, text);
		} catch (final Throwable e) {
			// Anything thrown, Errors included, is handed with the current thread to the default
			// uncaught-exception handler rather than escaping execute.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
