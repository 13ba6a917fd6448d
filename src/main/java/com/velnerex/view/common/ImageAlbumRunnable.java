/*
 * Runnable that calls superSetupAdapter on the ImageAlbum_ captured at construction each time it
 * runs.
 */
package com.velnerex.view.common;

class ImageAlbumRunnable
    implements Runnable
{

    final ImageAlbum_ target;

    ImageAlbumRunnable(ImageAlbum_ imagealbum_) {
        target = imagealbum_;
    }

    @Override
    public void run() {
        target.superSetupAdapter();
    }
}
