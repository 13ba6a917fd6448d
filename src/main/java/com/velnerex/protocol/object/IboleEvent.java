package com.velnerex.protocol.object;

import json.mapper.core.conversion.annotation.PostConversion;

import com.velnerex.event.EventState;
import com.velnerex.event.EventType;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class IboleEvent extends Item implements Serializable {

	private static final long serialVersionUID = 9074322158832130527L;

	/**
	 * 事件id
	 */
	int eventid;/* 事件ID */

	/**
	 * 事件类型，由 moreCoversion 转换为 eventPublishedType
	 */
	int type;

	/**
	 * 事件状态，0~2 对应 EventState 的取值
	 */
	int state;

	int state1;

	int state2;

	boolean istodo;
	boolean isfinish;
	String time;
	String ReplyTime, ReplyTime1, ReplyTime2, NewReplyTime;

	Job job;
	User user, person, u1, u2;

	String recommend;
	ArrayList<TodoEvent> todoevents;
	PublishStatic publishStatic;

	EventType eventPublishedType = EventType.EVENT_TYPE_NULL;// 由 type 转换而来
	EventState eventState1 = EventState.EVENT_STATE_NULL;// 由 state 转换而来
	EventState eventState2 = EventState.EVENT_STATE_NULL;// 由 state 转换而来

	public String getRecommend() {
		return recommend;
	}

	public void setRecommend(String rec) {
		this.recommend = rec;
	}

	public int getEventid() {
		return eventid;
	}

	public boolean isIstodo() {
		return istodo;
	}

	public boolean isIsfinish() {
		return isfinish;
	}

	public String getTime() {
		return time;
	}

	public String getReplyTime() {
		return ReplyTime;
	}

	public String getReplyTime1() {
		return ReplyTime1;
	}

	public String getReplyTime2() {
		return ReplyTime2;
	}

	public String getNewReplyTime() {
		return this.NewReplyTime;
	}

	public User getU1() {
		return this.u1;
	}

	public User getU2() {
		return this.u2;
	}

	public User getUser() {
		return user;
	}

	public Job getJob() {
		return job;
	}

	public User getPerson() {
		return person;
	}

	public PublishStatic getPublishStatic() {
		return publishStatic;
	}

	public EventType getEventPublishedType() {
		return this.eventPublishedType;
	}

	public EventState getEventState1() {
		return this.eventState1;
	}

	public EventState getEventState2() {
		return this.eventState2;
	}

	/**
	 * 根据 type 和 state 设置对应的枚举值
	 */
	@PostConversion
	public static IboleEvent moreCoversion(IboleEvent item, JSONObject jsonItem) {
		// Only type codes 1, 5, 12, 13 and 17 are mapped; any other code leaves eventPublishedType
		// at EVENT_TYPE_NULL.
		switch (item.type) {
		case 1:
			item.eventPublishedType = EventType.EVENT_TYPE_RECOMMEND_JOB;
			break;
		case 5:
			item.eventPublishedType = EventType.EVENT_TYPE_REQUEST_JOB;
			break;
		case 12:
			item.eventPublishedType = EventType.EVENT_TYPE_RECOMMEND_PERSON;
			break;
		case 13:
			item.eventPublishedType = EventType.EVENT_TYPE_REQUEST_FRIEND;
			break;
		case 17:
			item.eventPublishedType = EventType.EVENT_TYPE_PUBLISH_JOB;
			break;
		}

		// The state code indexes EventState.values() in declaration order, so EventState's first
		// three constants must line up with codes 0 to 2. For example, state 2 picks the third
		// constant. Negative or larger codes keep EVENT_STATE_NULL instead of throwing an
		// out-of-bounds error.
		if (item.state >= 0 && item.state < 3) {
			item.eventState1 = EventState.values()[item.state];
		}
		// eventState2 gets the same value from the same state code, so the two state enums are
		// equal after this hook.
		if (item.state >= 0 && item.state < 3) {
			item.eventState2 = EventState.values()[item.state];
		}
		return item;
	}
}
