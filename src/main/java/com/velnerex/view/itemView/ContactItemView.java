/*
 * Shows one contact row: a section letter from the name's first character, the user row, a check
 * icon for selection and an unread count. Selection works only after enableSelection.
 * applySelected writes the state back to the bound User, so a later bindUser restores it.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.base.BaseFrameLayout;
import com.velnerex.util.PinyinHelper;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.UnreadIcon;

public class ContactItemView extends BaseFrameLayout {

	TextView letterText;
	ImageView checkIcon;
	LinearLayout container;

	UserItemView userItem;
	
	UnreadIcon unreadIcon;
	
	private User user;
	private boolean selected;
	private boolean selectable;
	Drawable normalIcon, selectedIcon;

	public ContactItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public void enableSelection() {
		selectable = true;
		checkIcon.setImageDrawable(normalIcon);
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	public void toggleSelected() {
		if (selectable) {
			applySelected(!selected);
		}
	}

	public void bindUser(User user) {
		this.user = user;
		letterText.setText(toSectionLetter(user.getShowName()));
		userItem.setUser(user);
		// The user's stored selection is applied only if enableSelection already ran.
		if (selectable) {
			applySelected(user.isSelected());
		}
	}

	public User getUser() {
		return this.user;
	}

	public void showContainer() {
		showView(container);
	}

	public void hideContainer() {
		hideView(container);
	}

	/**
	 * Updates the selection state and the check icon.
	 */
	public void applySelected(boolean selected) {
		this.selected = selected;
		if (user!=null) {
			user.setSelected(selected);
		}
		if (selected == false) {
			checkIcon.setImageDrawable(normalIcon);
		} else {
			checkIcon.setImageDrawable(selectedIcon);
		}
	}
	
	private String toSectionLetter(String name) {
		// An empty name returns lowercase c without the A–Z check. Otherwise the result of
		// getPinyinInitial is kept only if it is a single uppercase A–Z letter, and anything else,
		// such as a digit, becomes #.
		String letter = "c";
		if (!StringUtils.isEmpty(name)) {
			letter = getPinyinInitial(name);
			if (!letter.matches("[A-Z]")) {
				letter = "#";
			}
		}
		return letter;
	}

	private String getPinyinInitial(String name) {
		String inputString = "c";
		if (!StringUtils.isEmpty(name)) {
			String cell = name.substring(0, 1);
			String firstChar = PinyinHelper
					.getPinyin(cell);
			// An empty pinyin result falls back to the character itself before upper-casing.
			inputString = (firstChar.length() > 0) ? firstChar.substring(0, 1)
					: cell;
			inputString = inputString.toUpperCase();
			logDebug("getFirstChar:" + inputString);
		}

		return inputString;

	}

	public void setUnreadCount(int uncount) {
		unreadIcon.setCount(uncount);
	}
}
