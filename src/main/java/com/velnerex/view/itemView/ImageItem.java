package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;
import com.squareup.picasso.Picasso;

/**
 * List item holding a single image.
 */
public class ImageItem extends BaseFrameLayout {

    ImageView imageView;

    /**
     * The builder calls are unlabeled, so their meaning is not stated here. loadImage goes through
     * Picasso and never reads these options.
     */
    com.b.a.b.c_2 displayOptions = new com.b.a.b.c_2.a_2()
            .a(R.drawable.yopull_default_error)
            .a(true)
            .b(false)
            .d(false)
            .a(Bitmap.Config.RGB_565)
            .a();

    Drawable placeholderDrawable;

    public ImageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void onRecycle(){}

    /**
     * Loads the url into imageView with Picasso's defaults. placeholderDrawable is not applied.
     */
    public void loadImage(String url){

        Picasso.with(getContext())
                .load(url)
                .into(imageView);
    }
}
