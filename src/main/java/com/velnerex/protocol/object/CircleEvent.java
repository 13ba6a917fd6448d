/*
 * Feed entry for a circle item that can carry a job, article or person together with its
 * publisher, plus counters for views, praise, collections and comments. The conversion hook turns
 * the numeric type into a CircleType. setJob sets that type directly when a job is attached by
 * hand. The praise counter follows the ispraise flag through setIspraise.
 */
package com.velnerex.protocol.object;

import android.text.TextUtils;

import json.mapper.core.conversion.annotation.PostConversion;

import com.velnerex.event.CircleType;

import java.io.Serializable;

import org.json.JSONObject;

public class CircleEvent implements Serializable {

	private static final long serialVersionUID = -5004697578213496829L;
	
	int circleid;
	int type;
	int collected;
	int see;
	int praise;
	int commented;
	
	CircleItemJob job;
	CircleItemArticle article;
	CircleItemPerson person;
	User user;
	
	String time;
	String reviews;
	
	CircleType circleType;
	boolean isrelay;
	boolean ispraise;
	boolean iscollected;
	
	public int getType(){
		return type;
	}
	
	public void setIscollected(boolean iscollected){
		this.iscollected = iscollected;
	}
	
	public boolean getIsCollected(){
		return this.iscollected;
	}
	
	public String getReviews(){
		return reviews;
	}
	
	/**
	 * Null or empty text is ignored, keeping the previous reviews value.
	 */
	public void setReviews(String r){
		if (!TextUtils.isEmpty(r))
			reviews = r;
	}
	
	public int getCircleid(){
		return circleid;
	}
	
	public int getSee(){
		return see;
	}
	
	public void setCommented(int commented){
		this.commented = commented;
	}
	
	public int getCommented(){
		return commented;
	}
	
	public int getCollected(){
		return collected;
	}
	
	public int getPraise(){
		return praise;
	}
	
	public void increasePraise(){
		++praise;
	}
	
	public void decreasePraise(){
		--praise;
	}
	
	public boolean isIsrelay(){
		return isrelay;
	}
	
	/**
	 * Each call moves the count by one in the flag's direction without looking at the old flag.
	 * Call it only on a real toggle: true and then false returns praise to where it started.
	 */
	public void setIspraise(boolean ispraise){
		this.ispraise = ispraise;
		if (ispraise)
			increasePraise();
		else
			decreasePraise();
	}
	
	public boolean isIspraise(){
		return ispraise;
	}
	
	public String getTime(){
		return time;
	}
	
	public User getUser(){
		return user;
	}
	
	public CircleItemJob getJob(){
		return job;
	}
	
	/**
	 * job must not be null, since its user is read at once.
	 */
	public void setJob(CircleItemJob job){
		this.job = job;
		// An event built around a fetched job is a job event, published by the job's user.
		this.circleType = CircleType.CIRCLE_JOB;
		this.user = job.getUser();
	}
	
	public CircleItemArticle getArticle(){
		return article;
	}
	
	public CircleItemPerson getPerson(){
		return person;
	}
	
	public CircleType getCircleType(){
		return circleType;
	}
	
	@PostConversion
	public static CircleEvent moreCoversion(CircleEvent item, JSONObject jsonItem){
		// Only types 1, 2 and 3 map to a CircleType; any other code leaves circleType unchanged,
		// which is null unless setJob ran first.
		switch (item.type) {
		case 1:
			item.circleType = CircleType.CIRCLE_NEWS;
			break;
		case 2:
			item.circleType = CircleType.CIRCLE_JOB;
			break;
		case 3:
			item.circleType = CircleType.CIRCLE_PERSON;
			break;
		}
		return item;
	}
	
	public void addCommented(){
		++commented;
	}
}
