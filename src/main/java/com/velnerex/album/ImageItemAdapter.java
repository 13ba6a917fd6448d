/*
 * Adapter that shows each photo's image in an ImageItem row. A tap opens a viewer fragment over
 * the whole photo list, starting at the tapped position. Rows are reused through a holder stored
 * as the view tag. The photo list counts as empty until setPhotos supplies a non-null list.
 */
package com.velnerex.album;

import android.view.View;
import android.view.ViewGroup;

import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.fragment2.ImageViewerFragmentImpl;
import com.velnerex.protocol.object.Photo;
import com.velnerex.view.itemView.ImageItem;
import com.velnerex.view.itemView.ImageItem_;

import java.util.ArrayList;

public class ImageItemAdapter extends BaseArrayAdapter {

    private ArrayList<Photo> photos;

    public ImageItemAdapter(final BaseActivity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    public void setPhotos(final ArrayList<Photo> photos) {
        // A null list is ignored, keeping the current photos and skipping the refresh.
        if (photos != null) {
            this.photos = photos;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        ImageViewHolder holder;
        View retView = convertView;
        if (retView == null) {
            holder = new ImageViewHolder();
            retView = ImageItem_.create(getContext(), null);
            holder.item = (ImageItem) retView;
            retView.setTag(holder);
        } else {
            holder = (ImageViewHolder) retView.getTag();
        }
        final String path = photos.get(position).getPhoto();
        holder.item.loadImage(path);
        // The listener captures the row position rather than the Photo, so the viewer opens at
        // that index in whatever list the adapter holds when tapped.
        retView.setOnClickListener(new ImageItemClickListener(this, position));
        return retView;
    }

    class ImageViewHolder {
        ImageItem item;
    }

    void openViewer(final int position) {
        final ImageViewerFragment fragment = new ImageViewerFragmentImpl();
        fragment.setMode(ImageViewerFragment.ImageViewerMode.VIEWER);
        fragment.setPhotos(photos);
        fragment.setCurrentIndex(position);
        this.attachFragment(fragment);
    }
}
