/*
 * Holds one row of the MediaStore thumbnail table as strings; ImageScanner builds it and stores it
 * under its image id. Only the id, data path, width and height have getters, while the image id
 * and kind appear only in toString.
 */
package com.velnerex.g;

public class Thumbnail {

	public Thumbnail(String thumbnailsId, String thumbnailsData,
			String thumbnailsImageId, String thumbnailsKind, String thumbnailsWidth,
			String thumbnailsHeight) {
		this.thumbnailId = thumbnailsId;
		this.data = thumbnailsData;
		this.imageId = thumbnailsImageId;
		this.kind = thumbnailsKind;
		this.width = thumbnailsWidth;
		this.height = thumbnailsHeight;
	}

	private String thumbnailId;

	private String data;

	private String imageId;

	private String kind;

	private String width;

	private String height;

	public String getId() {
		return thumbnailId;
	}

	public String getData() {
		return data;
	}

	public String getWidth() {
		return width;
	}

	public String getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return "Thumbnail [id=" + thumbnailId + ", data=" + data + ", image_id="
				+ imageId + ", kind=" + kind + ", width=" + width + ", height=" + height +"]";
	}
}
