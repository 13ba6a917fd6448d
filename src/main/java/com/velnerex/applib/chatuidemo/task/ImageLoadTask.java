package com.velnerex.applib.chatuidemo.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.easemob.util.ImageUtils;
import com.velnerex.R;
import com.velnerex.applib.chatuidemo.utils.ImageCache;
import com.velnerex.applib.chatuidemo.widget.photoview.PhotoView;

/**
 * Decodes a local image scaled to fit the given size off the UI thread, then shows it in the photo
 * view (or the default image when it can't be decoded) and caches it under its path.
 */
public class ImageLoadTask extends AsyncTask<Void, Void, Bitmap> {

	private final String path;
	private final PhotoView photoView;
	private final ProgressBar loadingBar;
	private final int width;
	private final int height;

	public ImageLoadTask(Context context, String path, PhotoView photoView, ProgressBar loadingBar,
			int width, int height) {
		this.path = path;
		this.photoView = photoView;
		this.loadingBar = loadingBar;
		this.width = width;
		this.height = height;
	}

	@Override
	protected void onPreExecute() {
		loadingBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Bitmap doInBackground(Void... params) {
		return ImageUtils.decodeScaleImage(path, width, height);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		loadingBar.setVisibility(View.GONE);
		if (bitmap == null) {
			photoView.setImageResource(R.drawable.default_image);
		} else {
			ImageCache.getInstance().put(path, bitmap);
			photoView.setImageBitmap(bitmap);
		}
	}
}
