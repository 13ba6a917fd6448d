/*
 * Turns an IboleEvent into protected fields and gives subclasses helpers to show them. setEvent
 * stores the event, and bindFields copies its two states, its type, its flags, its parties and its
 * job before calling onStateBound and then onDetailsBound. The show helpers fill given views from
 * a party or the job, and the send helpers pass a user id or job id to actionSender. Each helper
 * does nothing when its party or job is null.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.event.EventState;
import com.velnerex.event.EventType;
import com.velnerex.protocol.object.IboleEvent;
import com.velnerex.protocol.object.Job;
import com.velnerex.protocol.object.User;

public class BaseMyIboleTopView extends BaseFrameLayout {

	protected EventState state1;
	protected EventState state2;
	protected EventType publishedType;
	protected int eventId;
	protected String recommend;
	protected boolean todo;
	protected boolean finished;
	protected User user1;
	protected User user2;
	protected Job job;
	protected User user;
	protected IboleEvent event;

	public BaseMyIboleTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setEvent(IboleEvent event) {
		// A null event makes bindFields throw NullPointerException on its first getter call.
		this.event = event;

		bindFields();
	}

	void bindFields() {
		state1 = event.getEventState1();
		state2 = event.getEventState2();
		publishedType = event.getEventPublishedType();
		eventId = event.getEventid();
		recommend = event.getRecommend();
		todo = event.isIstodo();
		finished = event.isIsfinish();
		user1 = event.getU1();
		user2 = event.getU2();
		user = event.getUser();
		job = event.getJob();

		// The hooks run only after all fields are copied, so either one can read any value of the
		// new event.
		onStateBound();
		onDetailsBound();
	}

	protected void onStateBound() {

	}

	protected void onDetailsBound() {
		
	}

	/**
	 * Fills a head and a name with a party of the event; a party the event lacks leaves them as
	 * they are.
	 */
	protected void showUser(RoundImageView head, TextView name, User party) {
		if (party != null) {
			head.loadImage(party.getHeadIcon());
			name.setText(party.getShowName());
		}
	}

	protected void showUserProfile(User party) {
		if (party != null) {
			// Only the uid goes to actionSender, and a null party sends nothing.
			actionSender.sendUserInfo(party.getUid());
		}
	}

	protected void showJobDetail() {
		if (job != null) {
			// Uses the job from the last bound event; before any event is bound, job is null and
			// nothing is sent.
			actionSender.sendJobDetail(job.getJobid());
		}
	}

	/**
	 * Shows the job's company icon, position and company; an event without a job leaves them as
	 * they are.
	 */
	protected void showJob(RecImageView icon, TextView position, TextView company) {
		if (job != null) {
			icon.loadImage(job.getCompanyIcon());
			position.setText(job.getPosition());
			company.setText(job.getCompany());
		}
	}
}
