package com.velnerex.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.velnerex.util2.MediaConstants;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Images to and from the phone: saving a shown image into the app's folder, and loading a picked
 * image scaled down and compressed for upload.
 */
public class ImageSaver {
	private final Context context;

	public ImageSaver(Context context) {
		this.context = context;
	}

	/**
	 * Writes the bitmap as a JPEG file into the app's storage folder and hands it to the media
	 * scanner, so the gallery shows it.
	 */
	public void saveBitmap(Bitmap bitmap) {
		File dir = new File(MediaConstants.storageDir);
		dir.mkdirs();
		File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			MediaScannerConnection.scanFile(context, new String[] { file.getPath() }, null, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * The file path of an image: a file Uri gives its path, a media store Uri the path stored for
	 * it.
	 */
	public static String getPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}

	/**
	 * A photo for upload, at most 1024 pixels on its longer side.
	 */
	public static Bitmap loadBitmap(String path) {
		return decodeScaled(path, 1024);
	}

	/**
	 * A head icon for upload, at most 250 pixels on its longer side, the size it is cropped to.
	 */
	public static Bitmap loadHeadBitmap(String path) {
		return decodeScaled(path, 250);
	}

	public static byte[] compressToBytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	private static Bitmap decodeScaled(String path, int maxSide) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		int sample = 1;
		while (Math.max(options.outWidth, options.outHeight) / sample > maxSide) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return BitmapFactory.decodeFile(path, options);
	}
}
