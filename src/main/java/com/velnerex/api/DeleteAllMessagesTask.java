/*
 * Defers a delete-all-messages request to a BackgroundExecutor thread, carrying only the callback
 * into the dispatcher's superDeleteAllMessages.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class DeleteAllMessagesTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	DeleteAllMessagesTask(RequestDispatcher owner, String id, int delay, String serial,
			ProtocolCallback callback) {
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void execute() {
		try {
			 owner.superDeleteAllMessages(callback);
		} catch (final Throwable e) {
			// Catches Throwable, so even Errors end at the default uncaught-exception handler
			// rather than escaping.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
