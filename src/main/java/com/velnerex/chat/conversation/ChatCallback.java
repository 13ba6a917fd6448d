/*
 * Sends the result of an EMCallBack operation back to the hosting BaseRequest. On success it moves
 * to the UI thread, refreshes the message list with the last message selected, and sets the
 * activity result to RESULT_OK. Errors and progress leave the UI unchanged.
 */
package com.velnerex.chat.conversation;

import android.app.Activity;

import com.easemob.EMCallBack;

class ChatCallback implements EMCallBack {
	private final BaseRequest fragment;

	ChatCallback(BaseRequest chatFragment) {
		this.fragment = chatFragment;
	}

	@Override
	public void onError(int code, String error) {
		if (error != null && this.fragment.getBaseActivity() != null) {

			this.fragment.getBaseActivity().runOnUiThread(new Runnable() {
				public void run() {
				}
			});
		}
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onSuccess() {
		// The base activity is null once the fragment is detached, and in that case the success
		// callback does nothing.
		if (this.fragment.getBaseActivity() == null) {
			return;
		}
		// The refresh and setResult touch views and the activity, so they are posted to the UI
		// thread.
		this.fragment.getBaseActivity().runOnUiThread(new Runnable() {
			public void run() {
				fragment.messageLoader.refreshSelectLast();
				fragment.getBaseActivity().setResult(Activity.RESULT_OK);
			}
		});
	}
}
