/*
 * Adapter that binds each photo's image into an ImgItem row. A tap opens a viewer fragment over
 * the full photo list at that row's index. Views are recycled through a holder kept in the view
 * tag. With no photos set, the count is zero, and setPhotos accepts only non-null lists.
 */
package com.velnerex.album;

import android.view.View;
import android.view.ViewGroup;

import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.fragment2.ImageViewerFragmentImpl;
import com.velnerex.protocol.object.Photo;
import com.velnerex.view.itemView.ImgItem;
import com.velnerex.view.itemView.ImgItem_;

import java.util.ArrayList;

public class ImgItemAdapter extends BaseArrayAdapter {

    private ArrayList<Photo> photos;

    public ImgItemAdapter(final BaseActivity context) {
        super(context);
    }

    @Override
    public int getCount() {
        return photos != null ? photos.size() : 0;
    }

    public void setPhotos(final ArrayList<Photo> photos) {
        // Passing null leaves the existing photos in place and skips notifyDataSetChanged.
        if (photos != null) {
            this.photos = photos;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {

        ImgViewHolder holder;
        View retView = convertView;
        if (retView == null) {
            holder = new ImgViewHolder();
            retView = ImgItem_.create(getContext(), null);
            holder.item = (ImgItem) retView;
            retView.setTag(holder);
        } else {
            holder = (ImgViewHolder) retView.getTag();
        }
        final String path = photos.get(position).getPhoto();
        holder.item.loadImage(path);
        // Only the position is captured. openViewer later hands the whole list plus that index to
        // the viewer, so a tap on row 3 opens photo 3 with its neighbours reachable.
        retView.setOnClickListener(new ImgItemClickListener(this, position));
        return retView;
    }

    class ImgViewHolder {
        ImgItem item;
    }

    void openViewer(final int position) {
        final ImageViewerFragment fragment = new ImageViewerFragmentImpl();
        fragment.setMode(ImageViewerFragment.ImageViewerMode.VIEWER);
        fragment.setPhotos(photos);
        fragment.setCurrentIndex(position);
        this.attachFragment(fragment);
    }
}
