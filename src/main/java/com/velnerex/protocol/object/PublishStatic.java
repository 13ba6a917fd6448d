package com.velnerex.protocol.object;

/**
 * Read-only holder of six integer counters. It extends Item but does not override its parse or
 * write hooks, so those stay empty.
 */
public class PublishStatic extends Item implements java.io.Serializable {

	int todo;
	int see;
	int recommend;
	int request;
	int relay;
	int recommendok;
	
	public int getTodo() {
		return todo;
	}
	public int getSee() {
		return see;
	}
	public int getRecommend() {
		return recommend;
	}
	public int getRequest() {
		return request;
	}
	public int getRelay() {
		return relay;
	}
	public int getRecommendok() {
		return recommendok;
	}
	
	 
}
