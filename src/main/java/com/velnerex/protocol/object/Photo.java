package com.velnerex.protocol.object;

import java.io.Serializable;

/**
 * A picture. One from the server carries its address in photo, with its ids and place; one that
 * the image scanner reads from the media store carries its file path in data, the other media
 * columns, and the file's address in photo so that it shows like the others.
 */
public class Photo implements Serializable {

	private static final long serialVersionUID = 3250458826311447101L;

	int pid;
	int photoNo;
	int entityId;
	String photo;

	String id;
	String data;
	String size;
	String name;
	String type;
	String dateAdded;
	String dateModified;
	String orientation;
	String bucketId;
	String bucketName;
	String width;
	String height;
	String thumbnailsId;
	String thumbnailsData;
	boolean selected;

	public Photo() {
	}

	public Photo(String id, String data, String size, String name, String type, String dateAdded,
			String dateModified, String orientation, String bucketId, String bucketName, String width,
			String height, String thumbnailsId, String thumbnailsData, boolean selected) {
		this.id = id;
		this.data = data;
		this.size = size;
		this.name = name;
		this.type = type;
		this.dateAdded = dateAdded;
		this.dateModified = dateModified;
		this.orientation = orientation;
		this.bucketId = bucketId;
		this.bucketName = bucketName;
		this.width = width;
		this.height = height;
		this.thumbnailsId = thumbnailsId;
		this.thumbnailsData = thumbnailsData;
		this.selected = selected;
		this.photo = "file://" + data;
	}

	public int getPid() {
		return pid;
	}

	public int getPhotoNo() {
		return photoNo;
	}

	public int getEntityId() {
		return entityId;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getData() {
		return data;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
