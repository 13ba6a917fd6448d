/*
 * Button that drops clicks landing within two seconds of the last accepted one; the timestamp is
 * static, so every DelayButton and any caller of isRapidClick share one window.
 */
package com.velnerex.view.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class DelayButton extends Button {
	static String tag = "DELAY_BUTTON";

	public DelayButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean performClick() {
		if(!isRapidClick()){
			super.performClick();
		}
		return !isRapidClick();
	}
	
	private static long lastClickTime;

	// A click less than 2 seconds after the last accepted one counts as rapid
	public static boolean isRapidClick() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// A gap of zero or less is not rapid and resets the timestamp.
		if (0 < timeD && timeD < 2000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}
}
