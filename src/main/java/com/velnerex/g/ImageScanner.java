/*
 * Scans external MediaStore storage for JPEG and PNG images and groups them into ImageBucket
 * objects keyed by bucket id, each with a count and a list of Photo records. getBuckets starts a
 * fresh bucket map and calls loadBuckets. loadBuckets first ensures the thumbnail map is loaded,
 * then walks the image cursor and joins each row with its thumbnail by image id. The thumbnail map
 * is read only once per scanner and reused afterwards, while the bucket map is rebuilt on each
 * getBuckets call.
 */
package com.velnerex.g;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;

import com.velnerex.protocol.object.Photo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ImageScanner {

	public ImageScanner(Context context) {
		this.context = context;
		this.resolver = context.getContentResolver();
	}

	// 外部存储器图片库URI
	private final Uri externalImageUri = Media.EXTERNAL_CONTENT_URI;

	// 内部存储器图片库URI
	private final Uri internalImageUri = Media.INTERNAL_CONTENT_URI;

	// 外部存储器缩略图库URI
	private final Uri externalThumbnailUri = Thumbnails.EXTERNAL_CONTENT_URI;

	// 内部存储器缩略图库URI
	private final Uri internalThumbnailUri = Thumbnails.INTERNAL_CONTENT_URI;

	private Context context;

	private ContentResolver resolver;

	/**
	 * Maps bucket id to bucket; loadBuckets fills it, and getBuckets replaces it before each scan.
	 */
	private Map<String, ImageBucket> buckets = new HashMap<String, ImageBucket>();
	/**
	 * Maps image id to thumbnail; it stays null until the first loadThumbnails call and is then
	 * kept for the scanner's lifetime.
	 */
	private Map<String, Thumbnail> thumbnails;

	public ArrayList<ImageBucket> getBuckets() {
		this.buckets = new HashMap<String, ImageBucket>();
		this.loadBuckets();
		// The list follows HashMap iteration order, not the query's date order.
		ArrayList<ImageBucket> bkts = new ArrayList<ImageBucket>();
		for (Map.Entry<String, ImageBucket> entry : this.buckets.entrySet()) {
			bkts.add(entry.getValue());
		}
		return bkts;
	}

	/**
	 * Does not clear buckets, so calling it twice on the same map counts each image again;
	 * getBuckets avoids this by replacing the map first.
	 */
	public Map<String, ImageBucket> loadBuckets() {

		this.loadThumbnails();

		Cursor cursor = this.queryImages();

		if (cursor != null && cursor.moveToFirst()) {
			do {
				// _data：文件路径
				// _size：文件大小
				// _display_name：文件名
				// mime_type：文件类型
				// date_added：时间
				// date_modified：修改时间
				// orientation方向
				String id = cursor.getString(cursor
						.getColumnIndex(Media._ID));
				String path = cursor.getString(cursor
						.getColumnIndex(Media.DATA));
				String size = cursor.getString(cursor
						.getColumnIndex(Media.SIZE));
				String name = cursor.getString(cursor
						.getColumnIndex(Media.DISPLAY_NAME));
				String type = cursor.getString(cursor
						.getColumnIndex(Media.MIME_TYPE));
				String dateAdded = cursor.getString(cursor
						.getColumnIndex(Media.DATE_ADDED));
				String dateModified = cursor.getString(cursor
						.getColumnIndex(Media.DATE_MODIFIED));
				String orientation = cursor.getString(cursor
						.getColumnIndex(Media.ORIENTATION));
				
				

				String bucketId = cursor.getString(cursor
						.getColumnIndex(Media.BUCKET_ID));
				String bucketName = cursor.getString(cursor
						.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
				// Images without a thumbnail row get empty strings for all four thumbnail fields.
				String width = thumbnails.get(id) != null ? thumbnails.get(id)
						.getWidth() : "";
				String heiht = thumbnails.get(id) != null ? thumbnails.get(id)
						.getHeight() : "";
				String thumbnailsId = thumbnails.get(id) != null ? thumbnails
						.get(id).getId() : "";
				String thumbnailsData = thumbnails.get(id) != null ? thumbnails
						.get(id).getData() : "";

				ImageBucket bucket = buckets.get(bucketId);
				// The first row seen for a bucket sets its cover, path and name. With rows sorted
				// by modification date ascending, this is the oldest image, and the cover is its
				// thumbnail file when one exists, else the image itself.
				if (bucket == null) {
					bucket = new ImageBucket();
					bucket.setCover("".equals(thumbnailsData) ? path
							: thumbnailsData);
					bucket.setPath(path);
					bucket.setBucketName(bucketName);
					bucket.setBucketId(bucketId);
					bucket.setPhotos(new ArrayList());
					buckets.put(bucketId, bucket);
				}
				// Count and photo list grow together, so count always equals the photo list size.
				bucket.count++;
				Photo image = new Photo(id, path, size, name, type,
						dateAdded,dateModified, orientation,bucketId, bucketName, width, heiht, thumbnailsId,
						thumbnailsData,false);
				bucket.getPhotos().add(image);

			} while (cursor.moveToNext());
		}
		this.closeCursor(cursor);
		return buckets;
	}

	public Map<String, Thumbnail> loadThumbnails() {

		if (thumbnails == null) {

			Cursor cursor = this.query(externalThumbnailUri);

			thumbnails = new HashMap<String, Thumbnail>();

			if (cursor.moveToFirst()) {
				do {
					// Keyed by image id, so when several thumbnail rows share an image id, the
					// last one read wins.
					thumbnails.put(
							cursor.getString(cursor
									.getColumnIndex(Thumbnails.IMAGE_ID)),
							new Thumbnail(
									cursor.getString(cursor
											.getColumnIndex(Thumbnails._ID)),
									cursor.getString(cursor
											.getColumnIndex(Thumbnails.DATA)),
									cursor.getString(cursor
											.getColumnIndex(Thumbnails.IMAGE_ID)),
									cursor.getString(cursor
											.getColumnIndex(Thumbnails.KIND)),
									cursor.getString(cursor
											.getColumnIndex(Thumbnails.WIDTH)),
									cursor.getString(cursor
											.getColumnIndex(Thumbnails.HEIGHT))));
				} while (cursor.moveToNext());
			}
			this.closeCursor(cursor);

		}

		return thumbnails;
	}

	public Cursor query(Uri contentUri) {
		return resolver.query(contentUri, null, null, null, null);
	}

	public Cursor queryImages() {
		// Matches either MIME type and sorts by modification date, ascending by the SQL default.
		return this.resolver.query(
				this.externalImageUri,
				null,
				Media.MIME_TYPE +"=? or " +Media.MIME_TYPE+"=?",
				new String[] { "image/jpeg", "image/png" },
				Media.DATE_MODIFIED
				);
	}

	private void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}
}
