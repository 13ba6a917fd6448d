/*
 * Shows a circular head image in an inner ImageView whose size comes from dp values set in XML.
 * The constructor reads the width and height in dp. A subclass binds imageView after inflation and
 * then calls updateLayoutParams to apply those sizes. loadImage fetches the image through Picasso
 * with a circle transform and the default head as placeholder, while showDefaultIcon sets that
 * drawable directly.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.util.CircleTransformation;
import com.velnerex.util2.StringUtils;
import com.squareup.picasso.Picasso;

public class RoundImageView extends BaseFrameLayout {

    ImageView imageView;

    /**
     * Universal Image Loader options that show head_default while loading, for an empty URI and on
     * failure, decode as RGB_565, cache in memory and on disk, and round corners to 80 dp
     * converted to pixels.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheOnDisc(false)
            .cacheOnDisk(true)
            .showImageOnLoading(R.drawable.head_default)
            .showImageForEmptyUri(R.drawable.head_default)
            .showImageOnFail(R.drawable.head_default)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .displayer(new RoundedBitmapDisplayer(StringUtils.dpToPx(getContext(), 80)))
            .build();

    private int widthDp;
    private int heightDp;


    @SuppressLint("Recycle")
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);

        if (ta != null) {
            // attribute indices 18 and 19 of R.styleable.velnerex
            widthDp = ta.getInteger(18, 0);
            heightDp = ta.getInteger(19, 0);
        }
    }

    void updateLayoutParams() {
        // Skipped in the layout editor. Otherwise fresh params replace the old ones, so any
        // margins the layout gave the image are dropped.
        if (!isInEditMode()) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.height = StringUtils.dpToPx(getContext(), heightDp);
            layoutParams.width = StringUtils.dpToPx(getContext(), widthDp);
            imageView.setLayoutParams(layoutParams);
        }
    }

    public void showDefaultIcon() {
        imageView.setImageResource(R.drawable.head_default);
    }



    /**
     * A null or empty icon is passed to Picasso as null, so the placeholder shows; the
     * placeholder also shows while loading.
     */
    public void loadImage(String icon) {

        // A string made only of spaces also counts as empty because it is trimmed first. Each call
        // starts a new request for imageView, and Picasso cancels an earlier pending request for
        // the same target.
        Picasso.with(getContext())
                .load(icon != null && icon.trim().isEmpty() ? null : icon)
                .transform(new CircleTransformation())
                .placeholder(R.drawable.head_default)
                .into(imageView);

    }
}
