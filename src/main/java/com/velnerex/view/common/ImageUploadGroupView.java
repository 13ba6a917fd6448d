/*
 * Shows a sorted list of photos in a grid and, when editing is on, appends one placeholder cell
 * that acts as an add button, with a cap that depends on the photo mode. setPhotos sorts the list
 * by photo number and notifies the adapter. Each notify adds the placeholder if allowed and
 * resizes the grid so every row shows without scrolling. Tapping a cell can open a viewer fragment
 * with the real photos, and this view is that fragment's callback, turning each saved photo URL
 * into a tag name. submit hands the mode, owner fragment and photo count to the picker presenter.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnerex.R;
import com.velnerex.api.ImagePickerPresenter;
import com.velnerex.base.BaseActivity;
import com.velnerex.base.BaseArrayAdapter;
import com.velnerex.base.BaseFragment;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.fragment2.ImageViewerFragment.ImageViewerCallback;
import com.velnerex.fragment2.ImageViewerFragment.ImageViewerMode;
import com.velnerex.fragment2.ImageViewerFragmentImpl;
import com.velnerex.protocol.object.Photo;
import com.velnerex.view.itemView.NumItemImageView_;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@SuppressLint("Recycle")
public class ImageUploadGroupView extends BaseFrameLayout implements ImageViewerCallback {

    ArrayList<Photo> photos = new ArrayList<Photo>();
    /**
     * Set from the size of the list last given to setPhotos, before any placeholder is added, and
     * passed as the last argument of onPhotosSelected.
     */
    int photoCount;
    ImagePickerPresenter submitter;
    GridView gridView;
    BaseFragment userContext;

    public void setPhotoCount(int photoCount) {
        this.photoCount = photoCount;
    }

    Drawable defaultDrawable;
    /**
     * The string form of this URI marks the placeholder photo, and loadImage compares against it
     * to choose the add-button drawable.
     */
    Uri placeholderUri = Uri
            .parse("android.resource://com.velnerex/2130837634");
    PhotoSelectListener selectListener;
    TagListener tagListener;

    /**
     * Caches decoded images in memory only and decodes them as RGB_565, which uses two bytes per
     * pixel.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheOnDisc(false)
            .cacheOnDisk(false).cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * A null argument is ignored, so these setters can replace a value but never clear it.
     */
    public void setUserContext(BaseFragment userContext) {
        if (userContext != null) {
            this.userContext = userContext;
        }
    }

    public void setSelectListener(PhotoSelectListener selectListener) {
        if (selectListener != null) {
            this.selectListener = selectListener;
        }
    }

    public void setTagListener(TagListener tagListener) {
        if (tagListener != null) {
            this.tagListener = tagListener;
        }
    }

    boolean editable;
    
    public void enableEdit(){
        this.editable = true;
    }

    public ImageUploadGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setPhotoType(ImageViewerMode photoType) {
        if (photoType != null) {
            this.photoType = photoType;
        }
    }

    Comparator<Photo> photoComparator = new Comparator<Photo>() {
        @Override
        public int compare(Photo lhs, Photo rhs) {
            return Integer.valueOf(Integer.valueOf(lhs.getPhotoNo())).compareTo(
                    Integer.valueOf(rhs.getPhotoNo()));
        }
    };

    void initAdapter() {
        // Skipped in layout preview, where no adapter is made. gridView must already be bound,
        // since it receives the adapter.
        if(!isInEditMode()){
            adapter = new PhotoAdapter(getBaseActivity());
            gridView.setAdapter(adapter);
            gridView.setHorizontalSpacing(2);
            refresh();
        }
    }

    /**
     * Goes through the adapter's notifyDataSetChanged, so it also adds the placeholder and resizes
     * the grid.
     */
    protected void refresh() {
        adapter.notifyDataSetChanged();
    }

    // Sizes the grid to fit all rows; column count and spacing are read from GridView's private fields.
    private void resizeGridView(GridView gridView) {

        ListAdapter listAdapter = gridView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            int numHorizonalSpacing = 0;
            int col = 0;
            Class<?> class1 = gridView.getClass();

            try {
                // If the column field cannot be read, col stays 0 and the method leaves the height
                // alone. If only the spacing field fails, the spacing counts as 0.
                Field column = class1.getDeclaredField("mRequestedNumColumns");
                column.setAccessible(true);
                col = (Integer) column.get(gridView);

                Field horizontalSpacing = class1.getDeclaredField("mRequestedHorizontalSpacing");
                horizontalSpacing.setAccessible(true);
                numHorizonalSpacing = (Integer) horizontalSpacing.get(gridView);
            } catch (Exception e) {
                e.printStackTrace();

            }
            if (col == 0)
                return;

            int rows = 0;

            // Rounds the row count up: 7 items in 3 columns give 7 / 3 + 1 = 3 rows, while 6 items
            // give exactly 2.
            if (listAdapter.getCount() % col > 0) {
                rows = listAdapter.getCount() / col + 1;
            } else {
                rows = listAdapter.getCount() / col;

            }
            for (int i = 0; i < rows; i++) {

                // Builds a fresh cell for each row, measures it unconstrained (a 0 spec is
                // MeasureSpec.UNSPECIFIED) and takes its height as that row's height.
                View listItem = listAdapter.getView(i, null, gridView);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = gridView.getLayoutParams();

            // Example: three rows of 100 px with spacing 2 give 300 + 2 + 2 * 3 = 308 px.
            params.height = totalHeight + 2 + numHorizonalSpacing * rows;
            gridView.setLayoutParams(params);
        }
    }

    private PhotoAdapter adapter;
    /**
     * Null until setPhotoType is called, and while it is null no placeholder is added.
     */
    ImageViewerMode photoType;

    void submit() {
        if (submitter != null) {
            submitter.onPhotosSelected(photoType, userContext, photoCount);
        }
    }

    public void setSubmitter(ImagePickerPresenter submitter) {
        this.submitter = submitter;
    }

    /**
     * Sorts the caller's list in place before copying it. A null list keeps the current photos but
     * still notifies the adapter, which needs initAdapter to have run.
     */
    public void setPhotos(ArrayList<Photo> list) {
        if (list != null) {
            setPhotoCount(list.size());
            Collections.sort(list, photoComparator);
            photos.clear();
            photos.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    class PhotoAdapter extends BaseArrayAdapter {
        // The listeners of the photo slots reach the group view through this.
        final ImageUploadGroupView owner = ImageUploadGroupView.this;

        /**
         * Example in UPLOAD mode: 4 photos become 5 cells with the add cell last, and at 9 photos
         * none is added. SELF and SELF_JOB stop at 3. The contains check stops a second
         * placeholder from being added on repeated refreshes.
         */
        @Override
        public void notifyDataSetChanged() {
            if (editable && photos != null) {

                if ((photoType == ImageViewerMode.SELF || photoType == ImageViewerMode.SELF_JOB)
                        && photos.size() < 3 && !photos.contains(getPlaceholderPhoto())) {
                    photos.add(getPlaceholderPhoto());
                }
                if (photoType == ImageViewerMode.UPLOAD && photos.size() < 9
                        && !photos.contains(getPlaceholderPhoto())) {
                    photos.add(getPlaceholderPhoto());
                }
            }
            // The grid is resized before the base adapter is notified, using counts that include
            // any placeholder just added.
            resizeGridView(gridView);
            super.notifyDataSetChanged();
        }

        public PhotoAdapter(BaseActivity context) {
            super(context);
        }
        
        /**
         * Creates the placeholder once and returns the same object afterwards, so contains and
         * remove on the photo list find it.
         */
        final Photo getPlaceholderPhoto(){
            Photo photo = null;
            if(placeholder!=null){
                photo=placeholder;
            }else{
                placeholder = new Photo();
                placeholder.setPhoto(placeholderUri.toString());
                photo=placeholder;
            }
            return photo;
        }

        Photo placeholder;

        @Override
        public View getView(final int position, View v, ViewGroup container) {
            // Recycled cells keep their holder in the view tag, so findViewById runs only when a
            // cell is first built.
            ViewHolder holder = null;
            if (v == null) {
                v = NumItemImageView_.build(getContext(), null);
                holder = new ViewHolder();
                holder.image = (ImageView) v.findViewById(R.id.imageview);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            if (photos != null && photos.size() > 0) {

                // Tags the last cell's image so loadImage can pick out the add cell. The
                // placeholder is appended at the end of the list, so it sits in this cell.
                if (position == photos.size() - 1) {
                    holder.image.setTag(R.drawable.btn_addpic_nor);

                }
                Photo photo = photos.get(position);
                String url = photo.getPhoto();
                loadImage(url, holder.image);
            }

            // The add cell asks for more photos; any other cell opens the viewer.
            holder.image.setOnClickListener(new ImageUploadItemClickListener(this, position));
            return v;
        }
        class ViewHolder {

            ImageView image;

        }
        @Override
        public int getCount() {
            return photos != null ? photos.size() : 0;
        }
        final void openPhotoPicker(int index, final BaseArrayAdapter baseAdapter,
                final ImageViewerMode  type) {
            // The viewer gets its mode, this group view as its callback, and the tapped position
            // as its starting index.
            ImageViewerFragment fragment = new ImageViewerFragmentImpl();
            fragment.setMode(type);
            fragment.setListener(ImageUploadGroupView.this);
            
            // Works on a copy so the adapter's list keeps its placeholder. Removing the
            // placeholder never shifts the real photos, because it sits at the end.
            ArrayList<Photo> list = new ArrayList<Photo>();
            list.addAll(photos);
            if(list.contains(getPlaceholderPhoto())){
                list.remove(getPlaceholderPhoto());
                Collections.sort(list, photoComparator);
            }
            
            fragment.setPhotos(list);
            fragment.setCurrentIndex(index);
            attachFragment(fragment);
        }

    }

    private String parseTagName(String photo) {
        String tagName;
        if (photo.isEmpty()) {
            tagName = "noTag";
        } else {
            StringBuilder url = new StringBuilder(photo.toString());
            tagName = url.substring(url.lastIndexOf("/") + 1);
            if (tagName.contains("@")) {
                tagName = tagName
                        .substring(0, tagName.lastIndexOf("@"));
            }
        }
        return tagName;
    }

    public static interface PhotoSelectListener {

        public void onPhotosSelected(ImageViewerMode type, BaseFragment userContext, int max);

    }

    public static interface TagListener {
        public void onTagClick(String tag);
    }

    private void loadImage(String url, ImageView image) {
        logDebug("loadImage");
        logDebug(url);
        // Empty URLs are skipped. For the placeholder URL on the tagged cell, the add-button
        // drawable is set right after the load call starts.
        if (image != null && url.length() > 0) {
            ImageLoader.getInstance().displayImage(url, image, imageOptions);
            if (url.equals(placeholderUri.toString())
                    && ((Integer) image.getTag()) == R.drawable.btn_addpic_nor) {
                image.setImageDrawable(getResources().getDrawable(
                        R.drawable.btn_addpic_nor));
            }
        }
    }

    @Override
    public void onPageSelected(int index) {
    }

    @Override
    public void onPhotoSaved(String url) {
        if (tagListener != null) {
            tagListener.onTagClick(parseTagName(url));
        }

    }


}
