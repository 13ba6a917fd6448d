/*
 * Defers a comment-on-circle request to a BackgroundExecutor thread; execute forwards the stored
 * callback, id and text to the dispatcher's superCommentCircle.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class CommentCircleTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	private final String text;

	CommentCircleTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id, String text) {
		// taskId, delay and serial only configure scheduling in BackgroundExecutor; none of them
		// reaches the request.
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
		this.text = text;
	}

	@Override
	public void execute() {
		try {
			 owner.superCommentCircle(callback, id, text);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
