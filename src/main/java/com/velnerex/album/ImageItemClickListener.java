/*
 * Tap handler that asks its ImageItemAdapter to open the image viewer at the row position captured
 * when the row was bound.
 */
package com.velnerex.album;

import android.view.View;

class ImageItemClickListener implements View.OnClickListener {

    final ImageItemAdapter owner;
    private final int position;

    ImageItemClickListener(final ImageItemAdapter adapter, final int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        owner.openViewer(position);
    }
}
