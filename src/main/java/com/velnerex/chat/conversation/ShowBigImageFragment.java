/*
 * Shows one chat image full screen in a PhotoView. It uses a local file when one exists at the
 * given path, otherwise downloads from the remote URL, and otherwise falls back to the default
 * drawable. setImageSource must be called before showImage runs loadImage. A local file comes from
 * ImageCache when cached, or is loaded by an ImageLoadTask. A download goes to a path under
 * external storage, shows progressDialog3, and passes a DownloadCallback that holds this fragment;
 * the runnables in this package use that callback to update bitmap, imageLoaded, photoView and the
 * dialog.
 */
package com.velnerex.chat.conversation;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.util.EMLog;
import com.velnerex.R;
import com.velnerex.applib.chatuidemo.task.ImageLoadTask;
import com.velnerex.applib.chatuidemo.utils.ImageCache;
import com.velnerex.applib.chatuidemo.widget.photoview.PhotoView;
import com.velnerex.base.BaseFragment;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ShowBigImageFragment extends BaseFragment{

	PhotoView photoView;

	ProgressBar loadingBar;
	/**
	 * Created only when a download starts; it stays null for local images.
	 */
	ProgressDialog progressDialog3;

	/**
	 * Download target path; downloadImage sets it, and the decode step reads it.
	 */
	String localPath;
	
	private String remoteUrl;
	
	private String shareSecret;
	
	private Uri imageUri;

	Bitmap bitmap;
	/**
	 * Set to true only after a downloaded image has been decoded and shown.
	 */
	boolean imageLoaded;
	int defaultImageRes = R.drawable.default_image;
	
	void showImage() {
		loadImage();
		photoView.setActivity(getBaseActivity());
	}
	
	public void setImageSource(String remoteUrl, String shareSecret, Uri imageUri){
		this.remoteUrl = remoteUrl;
		this.shareSecret = shareSecret;
		this.imageUri = imageUri;
	}

	private void loadImage() {
		// A local file wins over the remote URL whenever both are set and the file exists.
		if (imageUri != null && new File(imageUri.getPath()).exists()) {
			EMLog.d("ShowBigImage", "showbigimage file exists. directly show it");
			DisplayMetrics metrics = new DisplayMetrics();
			getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// The cache is keyed by file path, the same key DecodeImageRunnable uses when it
			// stores a downloaded image.
			bitmap = ImageCache.getInstance().get(imageUri.getPath());
			if (bitmap == null) {
				// Loads the file off the main thread, aiming for 640 by 960 pixels.
				ImageLoadTask task = new ImageLoadTask(getBaseContext(), imageUri.getPath(), photoView, loadingBar, 640, 960);
				// From API 11, execute runs tasks one at a time, so the thread pool executor is
				// requested explicitly; older versions use plain execute.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
				} else {
					task.execute();
				}
			} else {
				photoView.setImageBitmap(bitmap);
			}
		} else if (remoteUrl != null) {
			EMLog.d("ShowBigImage", "download remote image");
			Map<String, String> headers = new HashMap<String, String>();
			// The share-secret header is sent only when a non-empty secret was given.
			if (!TextUtils.isEmpty(shareSecret)) {
				headers.put("share-secret", shareSecret);
			}
			downloadImage(remoteUrl, headers);
		} else {
			photoView.setImageResource(defaultImageRes);
		}
	}

	/**
	 * Keeps only the text after the last slash. For example, "a/b/img.jpg" becomes
	 * "<external>/Velnerex/img.jpg".
	 */
	public String getLocalPath(String remoteUrl) {
		// 取remoteUrl最后斜杠后的字符串
		// http://files.example/upload/image.jpg
		// 最终转成/storage/emulated/0/Velnerex/image.jpg

		if (remoteUrl.contains("/")) {
			// Everything after the last slash becomes the file name, including any query string.
			String striped = remoteUrl.substring(remoteUrl.lastIndexOf("/") + 1);
			return Environment.getExternalStorageDirectory() + "/Velnerex/" + striped;
		}

		// Without a slash, the whole string is used as the file name.
		return Environment.getExternalStorageDirectory() + "/Velnerex/" + remoteUrl;
	}

	private void downloadImage(final String remoteUrl, Map<String, String> headers) {
		String st1 = getResources().getString(R.string.Download_the_pictures);
		progressDialog3 = new ProgressDialog(getBaseActivity());
		progressDialog3.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog3.setCanceledOnTouchOutside(false);
		progressDialog3.setMessage(st1);
		progressDialog3.show();
		// Two URLs with the same last segment map to the same local file.
		localPath = getLocalPath(remoteUrl);
		
		DownloadCallback callback = new DownloadCallback(this);
		// The download's progress, failure and completion come back through this callback.
		EMChatManager.getInstance().downloadFile(remoteUrl, localPath, headers, callback);
	}
}
