package com.velnerex.chat.conversation;

import com.easemob.EMCallBack;
import com.velnerex.R;

import java.io.File;

/**
 * Download of a big image; each event is posted to the UI thread: the percent while it loads,
 * then the decoded image, or the default image when the download fails.
 */
class DownloadCallback implements EMCallBack {
  final ShowBigImageFragment fragment;

  DownloadCallback(ShowBigImageFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess() {
    fragment.getBaseActivity().runOnUiThread(new DecodeImageRunnable(this));
  }

  @Override
  public void onError(int code, String error) {
    // A partly written file would be taken for the image next time.
    new File(fragment.localPath).delete();
    fragment.getBaseActivity().runOnUiThread(new DownloadFailedRunnable(this));
  }

  @Override
  public void onProgress(int progress, String status) {
    String prefix = fragment.getBaseActivity().getString(R.string.Download_the_pictures);
    fragment.getBaseActivity().runOnUiThread(new DownloadProgressRunnable(this, prefix, progress));
  }
}
