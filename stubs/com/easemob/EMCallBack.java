package com.easemob;

/**
 * Stand-in for the chat SDK's EMCallBack: told how a chat operation (send, download, login) ends
 * and how far it has come.
 */
public interface EMCallBack {

	void onSuccess();

	void onError(int code, String error);

	void onProgress(int progress, String status);
}
