package com.velnerex.album;

import android.view.View;

/**
 * Opens the owning adapter's viewer at the position captured at bind time.
 */
class ImgItemClickListener implements View.OnClickListener {

    final ImgItemAdapter owner;
    private final int position;

    ImgItemClickListener(final ImgItemAdapter adapter, final int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        owner.openViewer(position);
    }
}
