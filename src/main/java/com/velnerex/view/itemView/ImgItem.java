/*
 * Frame layout holding one ImageView that loadImage fills from a URL through Universal Image
 * Loader; the subclass binds imageView before onBindViews runs.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ImgItem extends BaseFrameLayout {

	public ImgItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	ImageView imageView;

	/**
	 * RGB_565 stores 2 bytes per pixel, so a 1000x1000 bitmap takes about 2 MB instead of about 4
	 * MB in ARGB_8888.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.yopull_default_error).resetViewBeforeLoading(true).cacheInMemory(false)
			.cacheOnDisk(false).cacheInMemory(false).cacheOnDisk(false).bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	/* called once the views are bound */
	void onBindViews() {

	}

	public void loadImage(final String url) {
		ImageLoader.getInstance().displayImage(url, imageView);
	}

}
