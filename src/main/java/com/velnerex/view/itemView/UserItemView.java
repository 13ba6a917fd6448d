/*
 * A user row with an avatar, a name and a company line. setUser fills all three from a User, and
 * refreshAvatar sends either the user or the job through actionSender.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.Job;
import com.velnerex.protocol.object.User;
import com.velnerex.view.common.RoundImageView;

public class UserItemView
		extends BaseFrameLayout
{

	RoundImageView avatar;
	TextView nameView;
	TextView companyView;
	private User user;
	private Job job;

	public UserItemView(Context context, AttributeSet attrs)
    {
		super(context, attrs);
	}

	void refreshAvatar()
	{
		logDebug("roundIcon");
		// A stored user takes precedence; the job is sent only when no user is set, and with
		// neither set nothing happens.
		if (this.user != null) {
			this.actionSender.sendUserDegree(this.user, 0);
		} else if (this.job != null)
        {
			this.actionSender.sendJobDetail(this.job.getJobid());
		}
	}

	public void setAvatarUrl(String url)
    {
		 this.avatar.loadImage(url);
	}

	public void setName(String name) {
		this.nameView.setText(name);
	}

	public void setCompanyInfo(String info)
	{
		this.companyView.setText(info);
		showView(this.companyView);
	}

	public void setUser(User user)
	{
		if (user != null)
		{
			this.user = user;
			setName(user.getShowName());
			// Joins company and position with a slash, so company C and position P give "C/P"; a
			// null part appears as "null" under Java string concatenation.
			setCompanyInfo(user.getCompany () + "/" + user.getPosition ());
			setAvatarUrl(user.getHeadIcon());
		} else
        {
			this.logDebug("user is null");
		}
	}

	public void setJob(Job job)
	{
		this.job = job;
	}
}
