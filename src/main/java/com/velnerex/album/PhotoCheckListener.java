/*
 * Checkbox handler for an AlbumAdapter photo row. It copies the new checked state onto its Photo
 * and notifies the adapter's listener. If no listener is set or selection is disabled, the change
 * is ignored and the photo keeps its old state.
 */
package com.velnerex.album;

import android.widget.CompoundButton;

import com.velnerex.protocol.object.Photo;

class PhotoCheckListener implements CompoundButton.OnCheckedChangeListener {


    final AlbumAdapter owner;
    private final Photo photo;

    PhotoCheckListener(final AlbumAdapter adapter, final Photo photo) {
        owner = adapter;
        this.photo = photo;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        if (owner.selectListener != null && owner.selectionEnabled) {
            photo.setSelected(isChecked);
            owner.selectListener.onPhotoSelected(photo);
        }
    }
}
