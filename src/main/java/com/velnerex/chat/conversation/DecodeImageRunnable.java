/*
 * Decodes the downloaded file at the fragment's localPath, scaled to the current screen width and
 * height in pixels, and shows it in the fragment's photo view. On success it caches the bitmap
 * under that path and sets imageLoaded; if decoding returns null, it shows the default image
 * instead.
 */
package com.velnerex.chat.conversation;

import android.util.DisplayMetrics;

import com.easemob.util.ImageUtils;
import com.velnerex.applib.chatuidemo.utils.ImageCache;

/**
 * Runnable class for decoding image.
 */
class DecodeImageRunnable implements Runnable {
  final DownloadCallback owner;

  DecodeImageRunnable(DownloadCallback owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    DisplayMetrics metrics = new DisplayMetrics();
    owner.fragment.getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
    int screenWidth = metrics.widthPixels;
    int screenHeight = metrics.heightPixels;
    owner.fragment.bitmap = ImageUtils.decodeScaleImage(owner.fragment.localPath, screenWidth, screenHeight);
    if (owner.fragment.bitmap == null) {
      owner.fragment.photoView.setImageResource(owner.fragment.defaultImageRes);
    } else {
      owner.fragment.photoView.setImageBitmap(owner.fragment.bitmap);
      ImageCache.getInstance().put(owner.fragment.localPath, owner.fragment.bitmap);
      owner.fragment.imageLoaded = true;
    }
    // The dialog is dismissed only if it exists, since downloadImage is the only place that
    // creates it.
    if (owner.fragment.progressDialog3 != null)
      owner.fragment.progressDialog3.dismiss();
  }
}
