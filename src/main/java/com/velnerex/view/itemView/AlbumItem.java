/*
 * Album cell that shows a local image through the shared ImageLoader, optionally with a count
 * label; its views are assigned by AlbumItem_ before onInjected runs.
 */
package com.velnerex.view.itemView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

@SuppressLint("ClickableViewAccessibility")
public class AlbumItem extends BaseFrameLayout {

	ImageView imageView;
	TextView textViewNum;
	CheckBox checkBox;
	/**
	 * Later builder calls override earlier ones, so these options cache neither in memory nor on
	 * disk, and bitmaps decode as ALPHA_8.
	 */
	DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(false)
			.cacheOnDisk(true).resetViewBeforeLoading(true).cacheInMemory(false)
			.cacheOnDisk(false).bitmapConfig(Bitmap.Config.ALPHA_8).build();

	public AlbumItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	void onInjected() {

	}

	public void bindWithNumber(String path, String num) {
		String fileUrl = "file://" + path;
		ImageLoader.getInstance().displayImage(fileUrl, imageView);
		textViewNum.setText(num);
	}

	public void bindWithChecked(String path, boolean isChecked) {
		String fileUrl = "file://" + path;
		ImageLoader.getInstance().displayImage(fileUrl, imageView);
	}
}
