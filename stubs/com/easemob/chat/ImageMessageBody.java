package com.easemob.chat;

import android.net.Uri;

import java.io.File;

/**
 * Stand-in for the chat SDK's ImageMessageBody: an image message keeps its local file and its
 * thumbnail. Sender and receiver share one process, so the local file also serves as the
 * thumbnail and, as a file URL, as the remote address; no share secret is needed to read it.
 */
public class ImageMessageBody extends MessageBody {

	private final String localUrl;

	public ImageMessageBody(File localFile) {
		localUrl = localFile.getAbsolutePath();
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public String getThumbnailUrl() {
		return localUrl;
	}

	public String getRemoteUrl() {
		return Uri.fromFile(new File(localUrl)).toString();
	}

	public String getSecret() {
		return null;
	}
}
