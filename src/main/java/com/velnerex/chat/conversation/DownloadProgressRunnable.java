/*
 * Sets the download dialog's text to the prefix followed by the percent. For example, the prefix
 * "Downloading " with 42 gives "Downloading 42%". The dialog must already exist.
 */
package com.velnerex.chat.conversation;

/**
 * Runnable class for showing progress.
 */
class DownloadProgressRunnable implements Runnable {
  final DownloadCallback owner;
  private final String prefix;
  private final int percent;

  DownloadProgressRunnable(DownloadCallback owner, String prefix, int percent) {
    this.owner = owner;
    this.prefix = prefix;
    this.percent = percent;
  }

  @Override
  public void run() {
    owner.fragment.progressDialog3.setMessage(prefix + percent + "%");
  }
}
