/*
 * Defers article publishing to a BackgroundExecutor thread; execute passes the stored callback,
 * json and list of selected URIs to superPublishArticle.
 */
package com.velnerex.api;

import java.util.ArrayList;

import org.androidannotations.api.BackgroundExecutor;

import com.velnerex.api.RestManager.ProtocolCallback;

class PublishArticleTask extends BackgroundExecutor.Task {
	final RequestDispatcher owner;

	private final ProtocolCallback callback;

	private final String json;

	private final ArrayList mSelectedUris;

	PublishArticleTask(RequestDispatcher owner, String id, int delay,
			String serial, ProtocolCallback callback, String json,
			ArrayList mSelectedUris) {
		super(id, delay, serial);
		this.owner = owner;
		this.callback = callback;
		this.json = json;
		// Stores the caller's list reference, not a copy, so later changes to that list before
		// execute are seen by the request.
		this.mSelectedUris = mSelectedUris;
	}

	@Override
	public void execute() {
		try {
			 owner.superPublishArticle(callback, json, mSelectedUris);
		} catch (final Throwable e) {
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(
					Thread.currentThread(), e);
		}
	}
}
