/*
 * A round user avatar. loadHeadIcon loads an image URL through Universal Image Loader with a
 * placeholder, and setUser stores a user and icon type that refreshUser later sends through
 * actionSender.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class UserHeadIcon
        extends BaseFrameLayout
{
    private int iconType;
    private User user;

    Drawable defaultHeadDrawable;

    ImageView headImage;

    /**
     * Field initializers run after the super constructor, so getContext is available here.
     * head_default is shown while loading, on failure and for an empty URI. Nothing is cached in
     * memory or on disk, and the rounded displayer uses 80 dp converted by StringUtils.dpToPx.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.head_default)
            .showImageForEmptyUri(R.drawable.head_default).showImageOnLoading(R.drawable.head_default).cacheInMemory(false).cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
            .displayer(new RoundedBitmapDisplayer(StringUtils.dpToPx(getContext(), 80.0F))).build();

    public UserHeadIcon(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    void refreshUser()
    {
        // With no user set, nothing is sent.
        if (this.user != null)
        {
            this.actionSender.sendUserDegree(this.user, this.iconType);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures with both dimensions unspecified, so the width is what the content asks for,
     * ignoring any parent limit.
     */
    public int measureWidth()
    {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        return width;
    }

    public void loadHeadIcon(String url)
    {
        logDebug("show");
        // A null or empty URL leaves the current image. headImage's params are cast to
        // LinearLayout.LayoutParams, so its parent must be a LinearLayout.
        if ((url != null) && (url.length() > 0)) {
            logDebug(url);
            LinearLayout.LayoutParams imageParam = (LinearLayout.LayoutParams) this.headImage.getLayoutParams();
            this.headImage.setLayoutParams(imageParam);
            ImageLoader.getInstance().displayImage(url, this.headImage, this.displayOptions);
        }
    }

    /**
     * A null user keeps the previously stored user, but the type is always replaced.
     */
    public void setUser(User user, int type)
    {
        if (user != null)
        {
            this.user = user;
        }
        this.iconType = type;
    }
}
