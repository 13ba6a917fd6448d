/*
 * Shows a bottom bar with left and right buttons whose clicks reach an optional
 * OnLeftRightClickListener through notifyLeftClick and notifyRightClick, each passing the bar.
 * onButtonsReady is an empty hook that runs once both buttons have been looked up. The public
 * setters change the buttons' text, clickability or background.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.velnerex.R;

public class BottomBarWith2Button extends FrameLayout {
	Button leftButton;

	Button rightButton;
	OnLeftRightClickListener listener;

	public interface OnLeftRightClickListener {
		public void onLeftClick(BottomBarWith2Button bar);

		public void onRightClick(BottomBarWith2Button bar);
	}

	void onButtonsReady() {
	}

	void notifyLeftClick() {
		// With no listener set, the click is simply dropped; the same holds for notifyRightClick.
		if (listener != null) {
			listener.onLeftClick(this);
		}
	}

	void notifyRightClick() {
		if (listener != null) {
			listener.onRightClick(this);
		}
	}

	@SuppressLint("Recycle")
	public BottomBarWith2Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		getContext().obtainStyledAttributes(attrs,
				R.styleable.velnerex);
	}

	public void setLeftText(String title) {
		// Like every setter here, this needs the buttons bound first; while leftButton is null,
		// the call throws NullPointerException.
		this.leftButton.setText(title);
	}

	public void setRightText(String title) {
		this.rightButton.setText(title);
	}

	public void setListener(OnLeftRightClickListener listener) {
		this.listener = listener;
	}

	public void disableLeftButton() {
		// Call this after the buttons are bound, since setOnClickListener in onViewChanged makes
		// the button clickable again.
		this.leftButton.setClickable(false);
	}

	public void setLeftBackground(Drawable drawable) {
		this.leftButton
				.setBackgroundResource(R.drawable.bg_round_corner_green);
	}
}
