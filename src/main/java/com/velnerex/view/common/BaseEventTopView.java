/*
 * Holds the data behind an event's top view: a request-mode listener, a user, a check-user record
 * and a circle job, each set from outside. Only a new user triggers a callback, onUserChanged,
 * which subclasses override to redraw. getTitle and refresh are further points for subclasses to
 * override.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.fragment2.ContactListFragment;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.CircleItemJob;
import com.velnerex.protocol.object.User;

public class BaseEventTopView extends BaseFrameLayout {
	protected ContactListFragment.RequestMode listener;
	protected User user;
	protected CheckUser checkUser;
	protected CircleItemJob circleItemJob;

	public BaseEventTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(ContactListFragment.RequestMode listener) {
		this.listener = listener;
	}

	public void setUser(User user) {
		// A null user is ignored, so the previous user stays in place and onUserChanged does not
		// fire.
		if (user != null) {
			this.user = user;
			onUserChanged();
		}
	}

	protected void onUserChanged() {

	}

	public void setCircleItemJob(CircleItemJob circleItemJob) {
		// Null is ignored here too, but unlike setUser no hook runs, so a subclass sees the new
		// job only when it next reads the field.
		if (circleItemJob != null) {
			this.circleItemJob = circleItemJob;
		}
	}

	public void setCheckUser(CheckUser checkUser) {
		if (checkUser != null) {
			this.checkUser = checkUser;
		}
	}

	public String getTitle() {
		return "";
	}

	public void refresh() {

	}
}
