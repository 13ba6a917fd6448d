package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.velnerex.R;

/**
 * Red badge with the number of unread items. It stays hidden until a count above zero arrives;
 * a count of zero or less hides it again.
 */
public class UnreadIcon extends TextView {

	public UnreadIcon(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundResource(R.drawable.bg_unread_icon);
		setTextColor(getResources().getColor(R.color.white));
		setTextSize(10);
		setGravity(Gravity.CENTER);
		hide();
	}

	public void setCount(int count) {
		if (count > 0) {
			setText(String.valueOf(count));
			setVisibility(View.VISIBLE);
		} else {
			hide();
		}
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
