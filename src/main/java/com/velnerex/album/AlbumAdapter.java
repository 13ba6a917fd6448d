/*
 * Renders either album buckets or photos, depending on the mode field. Items are cast to
 * ImageBucket in ALBUM mode and to Photo in PHOTO mode, so the list contents must match the mode.
 * Each row reuses an AlbumItem view through a holder kept in its tag, and gets fresh listeners
 * bound to its current item. Those listeners report through the shared selectListener and read
 * selectionEnabled.
 */
package com.velnerex.album;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.g.ImageBucket;
import com.velnerex.protocol.object.Photo;
import com.velnerex.view.itemView.AlbumItem;
import com.velnerex.view.itemView.AlbumItem_;

import java.util.ArrayList;

public class AlbumAdapter extends BaseArrayAdapter {

    public enum ViewMode {
        ALBUM,
        PHOTO
    }

    /**
     * Holds ImageBuckets in ALBUM mode or Photos in PHOTO mode. A null list counts as empty.
     */
    private ArrayList<?> items;
    /**
     * When false, PhotoCheckListener ignores checkbox changes, and PhotoClickListener lets a tap
     * deselect a photo but not select one.
     */
    boolean selectionEnabled;

    // mode
    private ViewMode mode = ViewMode.ALBUM;
    // listener
    AlbumSelectListener selectListener;

    public AlbumAdapter(final BaseActivity context, final ArrayList<?> items) {
        super(context);
        this.items = items;
    }

    public void setSelectListener(final AlbumSelectListener listener) {
        // A null argument is ignored, so an installed listener cannot be cleared through this
        // method.
        if (listener != null) {
            selectListener = listener;
        }
    }

    public void setMode(final ViewMode mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        AlbumViewHolder holder;
        View retView = convertView;
        // New rows build an AlbumItem and cache its child views in a holder stored as the tag;
        // recycled rows read the holder back.
        if (retView == null) {
            holder = new AlbumViewHolder();
            retView = AlbumItem_.build(getContext(), null);
            holder.item = (AlbumItem) retView;
            holder.cover = (ImageView) retView.findViewById(R.id.imageview);
            holder.checkBox = (CheckBox) retView.findViewById(R.id.checkbox);
            holder.countLabel = (TextView) retView.findViewById(R.id.textviewNum);
            retView.setTag(holder);
        } else {
            holder = (AlbumViewHolder) retView.getTag();
        }
        switch (mode) {
            case ALBUM: {
                holder.item.hideView(holder.checkBox);
                holder.item.showView(holder.countLabel);
                final ImageBucket bucket = (ImageBucket) items.get(position);
                bucket.getBucketName();
                // The label is the name, two spaces, then the count; a bucket named Camera holding
                // 12 images reads "Camera  12".
                holder.item.bindWithNumber(bucket.getPath(), bucket.getBucketName() + "  " + bucket.getCount());
                retView.setOnClickListener(new AlbumClickListener(this, bucket));
            }
            break;
            case PHOTO: {
                holder.item.showView(holder.checkBox);
                holder.item.hideView(holder.countLabel);
                final Photo photo = (Photo) items.get(position);
                // This photo's listener is attached before setChecked. If a recycled checkbox
                // flips, the callback writes this photo's own state back to it. In the reverse
                // order, the previous row's listener would copy this photo's state onto the
                // earlier photo.
                holder.checkBox.setOnCheckedChangeListener(new PhotoCheckListener(this, photo));
                retView.setOnClickListener(new PhotoClickListener(this, photo, holder));
                holder.item.bindWithChecked(photo.getData(), false);
                holder.checkBox.setChecked(photo.isSelected());
            }
            break;
        }
        return retView;
    }

    public interface AlbumSelectListener {
        public void onAlbumSelected(ImageBucket bucket);

        public void onPhotoSelected(Photo photo);
    }

    class AlbumViewHolder {
        AlbumItem item;
        ImageView cover;
        CheckBox checkBox;
        TextView countLabel;
    }

    public void setSelectionEnabled(final boolean selectionMode) {
        this.selectionEnabled = selectionMode;
    }
}
