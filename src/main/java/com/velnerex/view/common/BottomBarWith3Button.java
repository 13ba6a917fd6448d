/*
 * Shows a bottom bar with three buttons whose clicks reach an optional OnThreeButtonClickListener
 * through notifyFirstClick, notifySecondClick and notifyThirdClick, each passing the bar.
 * onButtonsReady is an empty hook that runs after the buttons are looked up, and the setters
 * change each button's text.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

import com.velnerex.R;

public class BottomBarWith3Button extends FrameLayout {
	Button button1;

	Button button2;

	Button button3;

	OnThreeButtonClickListener listener;

	public interface OnThreeButtonClickListener {
		public void onFirstClick(BottomBarWith3Button bar);

		public void onSecondClick(BottomBarWith3Button bar);

		public void onThirdClick(BottomBarWith3Button bar);
	}

	void onButtonsReady() {
	}

	void notifyFirstClick() {
		// Each notify method drops the click when no listener is set.
		if (listener != null) {
			listener.onFirstClick(this);
		}
	}

	void notifySecondClick() {
		if (listener != null) {
			listener.onSecondClick(this);
		}
	}

	void notifyThirdClick() {
		if (listener != null) {
			listener.onThirdClick(this);
		}
	}

	public BottomBarWith3Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		getContext().obtainStyledAttributes(attrs,
				R.styleable.velnerex);
	}

	public void setButton1Text(String title) {
		// The button fields are null until the layout is bound, so these setters throw
		// NullPointerException if called earlier.
		this.button1.setText(title);
	}

	public void setButton2Text(String title) {
		this.button2.setText(title);
	}

	public void setButton3Text(String title) {
		this.button3.setText(title);
	}

	public void setListener(OnThreeButtonClickListener listener) {
		this.listener = listener;
	}
}
