/*
 * Wraps an inner image view in a frame layout and loads a company picture into it with Picasso,
 * falling back to a bundled drawable. The constructor reads a width and height in dp from
 * styleable attributes. applySize converts them to pixels and applies them to the inner view, so
 * imageView must already be assigned; the RecImageView_ subclass assigns it after inflation. A
 * Universal Image Loader options object is also built here, with rounded corners, RGB_565 decoding
 * and memory and disk caching.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.util2.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.squareup.picasso.Picasso;

/**
 * 获取网络图片的基类
 * 
 */
@SuppressLint("Recycle")
public class RecImageView extends BaseFrameLayout {

	/**
	 * Width in dp from styleable index 20; it stays 0 when the attribute is absent or the typed
	 * array is null.
	 */
	private int widthDp;
	private int heightDp;
	 /**
	  * Field initializers run after the superclass constructor, so getContext() is already usable
	  * here; the corner radius is 2 dp converted to pixels.
	  */
	 DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
	  		.showImageOnLoading(R.drawable.company_pic)
	  		.showImageForEmptyUri(R.drawable.company_pic)
	  		.cacheOnDisc(false)
	  		.cacheOnDisk(true)
	  		.showImageOnFail(R.drawable.company_pic)
	  		.bitmapConfig(Bitmap.Config.RGB_565)
	  		.cacheInMemory(true)
	  		.displayer(new RoundedBitmapDisplayer(StringUtils.dpToPx(getContext(), 2.0F)))
	  		.build();
	ImageView imageView;

	public RecImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = this.getContext().obtainStyledAttributes(attrs,
				R.styleable.velnerex);
		if (ta != null) {
			// styleable 索引 20、21: 宽、高 (dp)
			widthDp = ta.getInteger(20, 0);
			heightDp = ta.getInteger(21, 0);
		}
	}

	/**
	 * Package-private so the subclass can call it once imageView is bound. It does nothing in edit
	 * mode, and a size left at 0 dp becomes 0 px, which hides the image.
	 */
	void applySize() {
		if (!isInEditMode()) {
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.height = StringUtils.dpToPx(getContext(), heightDp);
			params.width = StringUtils.dpToPx(getContext(), widthDp);
			imageView.setLayoutParams(params);
		}
	}

	/**
	 * 设置图片
	 * @param url 图片地址
	 */
	public void loadImage(String url) {
		// An empty URL skips the network request and loads the placeholder drawable directly.
		if (StringUtils.isEmpty(url)) {
			Picasso.with(getContext()).load(R.drawable.company_pic)
					.into(imageView);
		} else {
			// For a real URL the same drawable is shown while loading and again if the load fails.
			Picasso.with(getContext()).load(url).error(R.drawable.company_pic)
					.placeholder(R.drawable.company_pic).into(imageView);
		}
	}

	public void onRecycle() {

	}

}
