/*
 * Base for custom LinearLayouts, adding a long-message helper and debug logging tagged with the
 * concrete class name.
 */
package com.velnerex.base;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;

import com.velnerex.VelnerexApp;

/**
 * 用于自定义LinearLayout基类
 *
 */
public class BaseLinearLayout extends LinearLayout {
	public BaseLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void showLongToast(String str) {
		VelnerexApp app = VelnerexApp.getInstance();
		// Skipped when the application instance or the message is null.
		if (app !=null && str !=null) app.onLogMessage(str);
	}

	protected void logDebug(String str) {
		Log.v(getClass().getName(), str);
	}
	
}
