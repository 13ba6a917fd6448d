package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.base.BaseFrameLayout;

abstract public class BaseEditItemView extends BaseFrameLayout {

	public BaseEditItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Returns an empty string unless a subclass overrides it.
	 */
	public String getText() {
		return "";
	}

	/**
	 * The row's label; empty unless a subclass with a title overrides it.
	 */
	public String getTitle() {
		return "";
	}

	/**
	 * The label that a form names when it asks for this row; rows that hold a selected key
	 * override it to return that key.
	 */
	public String getValue() {
		return getTitle();
	}

	// Code points up to 255 count as one, everything else as two
	public int getDisplayLength(String s) {
		int length = 0;
		for (int i = 0; i < s.length(); i++) {
			int ascii = Character.codePointAt(s, i);
			if (ascii >= 0 && ascii <= 255)
				length++;
			else
				length += 2;

		}
		return length;
	}

}
