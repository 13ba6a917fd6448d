/*
 * A list cell that shows one remote image in imageView, loaded by URL through Picasso.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;
import com.squareup.picasso.Picasso;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageItem extends BaseFrameLayout {

    ImageView imageView;

    /**
     * loadImage goes through Picasso and never reads these options.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnLoading(R.drawable.yopull_default_error)
            .resetViewBeforeLoading(true)
            .cacheInMemory(false)
            .cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    Drawable placeholderDrawable;

    public ImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void onBindViews(){}

    /**
     * Picasso fetches and decodes the image off the main thread and sets it on imageView when it
     * is ready; a new call for the same ImageView replaces any request still pending for it.
     */
    public void loadImage(String url){

        Picasso.with(getContext())
                .load(url)
                .into(imageView);
    }
}
