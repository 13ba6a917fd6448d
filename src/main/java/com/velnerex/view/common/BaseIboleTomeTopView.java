/*
 * Unpacks an IboleTomeEvent into protected fields that subclasses read directly. setEvent stores
 * the event and calls bindFields, which copies every value first. Only then does it call
 * onStateBound followed by onDetailsBound, two empty hooks that subclasses override to draw the
 * event.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.event.EventState;
import com.velnerex.event.RelationEventType;
import com.velnerex.protocol.object.IboleTomeEvent;
import com.velnerex.protocol.object.Job;
import com.velnerex.protocol.object.User;

public class BaseIboleTomeTopView extends BaseFrameLayout {
	protected EventState receivedState;
	protected RelationEventType receivedType;
	protected int eventId;
	protected String recommend;
	protected boolean todo;
	protected boolean finished;
	protected User user1;
	protected User user2;
	protected Job job;
	protected User user;
	protected IboleTomeEvent event;

	public BaseIboleTomeTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEvent(IboleTomeEvent event) {
		// The event must not be null, because bindFields calls its getters at once and a null
		// event throws NullPointerException.
		this.event = event;

		bindFields();
	}

	void bindFields() {
		receivedState = event.getEventReceivedState();
		receivedType = event.getEventReceivedType();
		eventId = event.getEventid();
		recommend = event.getRecommend();
		todo = event.isIstodo();
		finished = event.isIsfinish();
		user1 = event.getU1();
		user2 = event.getU2();
		job = event.getJob();
		user = event.getUser();

		// Both hooks run only after every field holds the new event's values, and onStateBound
		// always runs before onDetailsBound.
		onStateBound();
		onDetailsBound();
	}

	protected void onStateBound() {

	}

	protected void onDetailsBound() {

	}
}
