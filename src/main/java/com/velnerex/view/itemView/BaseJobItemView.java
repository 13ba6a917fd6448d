/*
 * Base item view for a job event: setEvent copies the event's ids, users, flags, job and received
 * state into protected fields, then calls onDataBound so subclasses render from them.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.event.EventState;
import com.velnerex.protocol.object.IboleTomeEvent;
import com.velnerex.protocol.object.Job;
import com.velnerex.protocol.object.User;

public class BaseJobItemView extends BaseFrameLayout {

	protected IboleTomeEvent event;
	protected int eventId;
	protected int state;
	protected boolean finished;
	protected boolean todo;
	protected User user, user1, user2;
	protected Job job;
	protected EventState eventState;
	
	public BaseJobItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEvent(IboleTomeEvent data) {
		// Null data is ignored: the previous fields stay and onDataBound is not called.
		if (data != null) {
			this.event = data;
			eventId = data.getEventid();
			user1=data.getU1();
			user2=data.getU2();
			user = data.getUser();
			todo = data.isIstodo();
			state = data.getState();
			finished = data.isIsfinish();
			job = data.getJob();
			eventState=data.getEventReceivedState();
			onDataBound();
		}
	}

	/**
	 * Empty hook, run after every non-null setEvent.
	 */
	protected void onDataBound() {
	}

}
