/*
 * Clickable text span drawn in the app's orange without an underline; on click it passes its
 * stored text as a nickname to a UserActionSender.
 */
package com.velnerex.util2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;

import com.velnerex.R;
import com.velnerex.VelnerexApp;
import com.velnerex.api.UserActionSender;

public class LinkSpan extends ClickableSpan {
	String text;
	UserActionSender clickHandler;
	public LinkSpan(String text){
		this.text = text;
	}
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(VelnerexApp.getInstance().getResources().getColor(R.color.font_orange));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
		Log.i("你好", text);
		// The handler is null until setClickHandler is called, so it must be set before the span
		// can be clicked.
		clickHandler.sendNickname("", text);
	}

	public void setClickHandler(UserActionSender clickHandler) {
		this.clickHandler = clickHandler;
	}

}
