/*
 * Tap handler for a photo row that toggles the photo's selection and its row checkbox together,
 * then notifies the adapter's listener if one is set.
 */
package com.velnerex.album;

import android.view.View;

import com.velnerex.protocol.object.Photo;

class PhotoClickListener implements View.OnClickListener {

    final AlbumAdapter owner;
    private final Photo photo;
    private final AlbumAdapter.AlbumViewHolder holder;

    PhotoClickListener(final AlbumAdapter adapter, final Photo photo, final AlbumAdapter.AlbumViewHolder holder) {
        owner = adapter;
        this.photo = photo;
        this.holder = holder;
    }

    @Override
    public void onClick(final View v) {
        // Deselecting is always allowed, but selecting needs selectionEnabled, so with selection
        // off a tap on an unselected photo does nothing.
        if (photo.isSelected()) {
            photo.setSelected(false);
            holder.checkBox.setChecked(false);
            if (owner.selectListener != null) {
                owner.selectListener.onPhotoSelected(photo);
            }
        } else {
            if (owner.selectionEnabled) {
                photo.setSelected(true);
                holder.checkBox.setChecked(true);
                if (owner.selectListener != null) {
                    owner.selectListener.onPhotoSelected(photo);
                }
            }
        }
    }
}
