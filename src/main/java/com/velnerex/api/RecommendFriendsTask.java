/*
 * Defers a friend recommendation to a BackgroundExecutor thread, holding the callback, id, soId
 * and text until execute passes them to superRecommendFriends.
 */
package com.velnerex.api;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class RecommendFriendsTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final int id;

	private final int soId;

	private final String text;

	RecommendFriendsTask(RequestDispatcher owner, String taskId, int delay,
			String serial, ProtocolCallback callback, int id, int soId,
			String text) {
		// taskId only names the task for BackgroundExecutor; it is not the id forwarded to the
		// request.
		super(taskId, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.id = id;
		this.soId = soId;
		this.text = text;
	}

	@Override
	public void execute() {
		try {
			 // id comes before soId here, and the two swap silently because both are ints.
			 owner.superRecommendFriends(callback, id, soId, text);
		} catch (final Throwable e) {
			// Throwables of any kind go to the default handler.
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
