/*
 * Click handler for an album row that passes its bucket to the owning adapter's selectListener.
 * The listener is read at click time, so nothing happens if none is set.
 */
package com.velnerex.album;

import android.view.View;

import com.velnerex.g.ImageBucket;

class AlbumClickListener implements View.OnClickListener {

    final AlbumAdapter owner;
    private final ImageBucket album;

    AlbumClickListener(final AlbumAdapter adapter, final ImageBucket album) {
        owner = adapter;
        this.album = album;
    }

    @Override
    public void onClick(final View v) {

        if (owner.selectListener != null) {
            owner.selectListener.onAlbumSelected(album);
        }
    }
}
