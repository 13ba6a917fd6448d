/*
 * Read-only circle article: id, text, author and photos. It declares none of the coded fields
 * BaseObject's conversion looks for, so its labels stay null.
 */
package com.velnerex.protocol.object;

import java.util.ArrayList;

public class CircleItemArticle extends CircleItem {

	private static final long serialVersionUID = -145378371982820401L;

	int articleid;
	String content;

	User user;

	ArrayList<Photo> photos;
	
	public User getUser(){
		return this.user;
	}
	
	public ArrayList<Photo> getPhotos(){
		return photos;
	}
	
	public int getArticleid(){
		return articleid;
	}
	
	public String getContent(){
		return content;
	}

}
