package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velnerex.protocol.UserList;
import com.velnerex.protocol.object.User;
import com.velnerex.view.itemView.UserHeadIcon;
import com.velnerex.view.itemView.UserHeadIcon_;

/**
 * Row of the head icons of the users who praised an item; tapping an icon opens that user.
 */
public class UserHeadIcons extends LinearLayout {

	public UserHeadIcons(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/**
	 * Replaces the icons shown; targetId is the item the users praised, handed on when an icon
	 * opens its user.
	 */
	public void setUsers(UserList users, int targetId) {
		removeAllViews();
		for (User user : users.getUsers()) {
			UserHeadIcon icon = UserHeadIcon_.create(getContext(), null);
			icon.setUser(user, targetId);
			icon.loadHeadIcon(user.getHeadIcon());
			addView(icon);
		}
	}

}
