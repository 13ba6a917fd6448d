package com.velnerex.applib.chatuidemo.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded chat images in memory, by file path; the least recently used go first once an eighth of
 * the app's memory is taken.
 */
public class ImageCache {

	private static final ImageCache instance = new ImageCache();

	private final LruCache<String, Bitmap> cache;

	private ImageCache() {
		int maxKilobytes = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
		cache = new LruCache<String, Bitmap>(maxKilobytes) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static ImageCache getInstance() {
		return instance;
	}

	public Bitmap get(String key) {
		return cache.get(key);
	}

	public Bitmap put(String key, Bitmap bitmap) {
		return cache.put(key, bitmap);
	}
}
