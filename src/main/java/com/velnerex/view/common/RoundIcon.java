/*
 * Shows a user's head icon as a rounded bitmap that Universal Image Loader loads into an inner
 * ImageView. The constructor reads only the margin flag from XML. The imageView and rootView
 * fields stay null here until a subclass binds them after inflation, and only then can
 * applyMargins or displayIcon run. displayIcon resizes the image when setSize gave a positive
 * value and then starts the asynchronous load, while showDefaultIcon sets the bundled default
 * drawable directly without the loader.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.util2.StringUtils;

public class RoundIcon extends BaseFrameLayout {

    ImageView imageView;
    View rootView;
    Drawable defaultIcon;
    float iconSize;

    private int size;
    private boolean useMargin;

    /**
     * Options shared by every load from this view: a failed load falls back to head_default,
     * images are scaled down by an integer sample factor, decoded as RGB_565, kept in memory and
     * on disk, and drawn with corners of 80 dp converted to pixels. Field initializers run after
     * the superclass constructor, so getContext() is already available here.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showImageOnFail(R.drawable.head_default)
            .cacheOnDisc(false)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .cacheInMemory(true)
            .displayer(new RoundedBitmapDisplayer(StringUtils.dpToPx(getContext(), 80)))
            .resetViewBeforeLoading(true)
            .build();

    @SuppressLint("Recycle")
    public RoundIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the boolean at index 8 is read; when the attribute is absent useMargin stays true,
        // so applyMargins leaves the layout's own margins in place.
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);

        if (ta != null) {
            // attribute index 8 of R.styleable.velnerex
            useMargin = ta.getBoolean(8, true);
        }

    }

    /**
     * When margins are turned off, this replaces the image's params with wrap-content params that
     * have zero margins. It reads imageView, so it must run after the inner layout is bound.
     */
    void applyMargins() {
        if (!useMargin) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, 0);
            imageView.setLayoutParams(layoutParams);
        }
    }

    public void displayIcon(String url, Drawable defaultIcon) {
        logDebug("show");
        // A null or empty URL is ignored: nothing is loaded and the current image stays.
        if ((url != null) && (url.length() > 0)) {
            logDebug(url);
            // A size of 0, the default, keeps the layout's own dimensions. A positive size such as
            // 120 sets width and height to 120 pixels with 24-pixel margins on each side. The
            // existing params are changed in place, so they must be FrameLayout.LayoutParams.
            if (size > 0) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                layoutParams.height = size;
                layoutParams.width = size;
                layoutParams.setMargins(24, 24, 24, 24);
                imageView.setLayoutParams(layoutParams);
            }
            ImageLoader.getInstance().displayImage(url, imageView, displayOptions);
        }
    }

    public void loadIcon(String url) {
        displayIcon(url, defaultIcon);
    }

    public void setSize(int size) {
        // The size is only stored here; it takes effect at the next displayIcon call that has a
        // non-empty URL.
        this.size = size;
    }

    public void showDefaultIcon() {
        logDebug("showDefault");
        imageView.setImageResource(R.drawable.head_default);//display default icon
    }
}
