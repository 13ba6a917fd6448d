/*
 * Describes one MediaStore image folder: its id, display name, a sample image path, a cover path,
 * an image count and a photo list, all filled in by ImageScanner.
 */
package com.velnerex.g;

import com.velnerex.protocol.Protocol;

import java.util.List;

public class ImageBucket extends Protocol {
	
	/**
	 * Public so the scanner can increment it once per image; getCount reads it.
	 */
	public int count;

	private String bucketId;

	private String bucketName;

	private String path;

	private String cover;

	private List<?> photos;

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public void setBucketId(String bucketId) {
		this.bucketId = bucketId;
	}

	public String getBucketName() {
		return bucketName;
	}

	public void setBucketName(String bucketName) {
		this.bucketName = bucketName;
	}

	public int getCount() {
		return count;
	}

	public List getPhotos() {
		return photos;
	}

	public void setPhotos(List<?> photos) {
		this.photos = photos;
	}

}
