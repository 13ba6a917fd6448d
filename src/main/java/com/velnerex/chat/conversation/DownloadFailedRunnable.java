/*
 * After a failed download, dismisses the fragment's progress dialog and shows the default image;
 * the dialog must already have been created by downloadImage.
 */
package com.velnerex.chat.conversation;

/**
 * Runnable class for showing failure hint.
 */
class DownloadFailedRunnable implements Runnable {
  final DownloadCallback owner;

  DownloadFailedRunnable(DownloadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.fragment.progressDialog3.dismiss();
    owner.fragment.photoView.setImageResource(owner.fragment.defaultImageRes);
  }
}
