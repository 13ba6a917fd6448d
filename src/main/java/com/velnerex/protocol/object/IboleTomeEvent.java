/*
 * Holds one relation event whose fields are filled by a JSON mapper. After mapping, the
 * PostConversion hook turns the raw integer type and state into enum values, which the getters
 * then expose. The type codes 1, 5, 6, 7, 12, 13 and 14 each select one RelationEventType; any
 * other code keeps the default null-type constant. A state from 0 to 2 selects an EventState by
 * ordinal; any other state keeps the default null-state constant.
 */
package com.velnerex.protocol.object;

import json.mapper.core.conversion.annotation.PostConversion;

import com.velnerex.event.EventState;
import com.velnerex.event.RelationEventType;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 
 * 我的伯乐 Items
 * 
 *
 */
public class IboleTomeEvent extends Item implements Serializable {

	private static final long serialVersionUID = 5461603149595125209L;

	boolean isfinish;
	
	String time;
	
	int state; // 响应状态
	
	String ReplyTime;
	
	Job job;
	
	String recommend; // 推荐信息
	boolean istodo;
	User u1;
	User u2;
	
	ArrayList<TodoEvent> todoevents;

	int type;
	PublishStatic publishStatic;
	
	User user;
	
	int eventid;

	/**
	 * Kept when moreCoversion finds no matching case for type, for example type 2 or 8.
	 */
	RelationEventType eventReceivedType = RelationEventType.EVENT_TYPE_NULL;
	EventState eventReceivedState = EventState.EVENT_STATE_NULL;
	
	public int getEventid() {
		return eventid;
	}
	
	public boolean isIsfinish() {
		return isfinish;
	}

	public String getTime() {
		return time;
	}

	public int getState() {
		return state;
	}
	
	public String getReplyTime() {
		return ReplyTime;
	}

	public String getRecommend() {
		return recommend;
	}

	public boolean isIstodo() {
		return istodo;
	}
	
	public User getU1() {
		return u1;
	}
	
	public User getU2() {
		return u2;
	}
	
	public User getUser() {
		return user;
	}
	
	public Job getJob() {
		return job;
	}
	
	public RelationEventType getEventReceivedType() {
		return eventReceivedType;
	}
	
	public EventState getEventReceivedState() {
		return eventReceivedState;
	}
	
	/**
	 * Runs after the mapper has set obj's raw fields. It reads only type and state, ignores
	 * jsonobj, and returns the same instance it was given.
	 */
	@PostConversion
	public static IboleTomeEvent moreCoversion(IboleTomeEvent obj, JSONObject jsonobj) {
		
		// For example, type 6 sets EVENT_TYPE_RECOMMEND_PERSON_TO_JOB, while type 3 matches no
		// case and leaves the default in place.
		switch(obj.type) {
        	case 1:
        		obj.eventReceivedType = RelationEventType.EVENT_TYPE_JOB_TO_ME;
        		break;
        	case 5:
        		obj.eventReceivedType = RelationEventType.EVENT_TYPE_REQUEST_RECOMMEND_JOB;
        		break;
        	case 6:
        		obj.eventReceivedType = RelationEventType.EVENT_TYPE_RECOMMEND_PERSON_TO_JOB;
        		break;
        	case 7:
        		obj.eventReceivedType = RelationEventType.EVENT_TYPE_APPLY_JOB;
        		break;
        		
        	case 12:
        		obj.eventReceivedType = RelationEventType.EVENT_TYPE_FRIEND_TO_OTHER;
        		break;
        	case 13:
        		obj.eventReceivedType = RelationEventType.EVENT_TYPE_REQUEST_FRIEND;
        		break;
        	case 14:
        		obj.eventReceivedType = RelationEventType.EVENT_TYPE_FRIEND_TO_ME;
        		break;
		}
		
		// This indexes values() by position, so it relies on EventState listing its constants in
		// server-code order with at least three of them; state 1 picks the second constant.
		if(obj.state >=0 && obj.state < 3)
			obj.eventReceivedState = EventState.values()[obj.state];
		
		if(obj.state >=0 && obj.state < 3)
			obj.eventReceivedState = EventState.values()[obj.state];
		
		return obj;
	}
}
