/*
 * Shows a bottom bar with one button that forwards clicks to an optional OnButtonClickListener,
 * passing the bar so one listener can serve several bars.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

public class BottomBarWith1Button extends FrameLayout {
	Button button;

	OnButtonClickListener listener;

	public interface OnButtonClickListener {
		public void onClick(BottomBarWith1Button bar);
	}

	void notifyClick() {
		// With no listener set, a click is dropped.
		if (listener != null) {
			listener.onClick(this);
		}
	}

	public BottomBarWith1Button(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(OnButtonClickListener listener) {
		this.listener = listener;
	}

	public void setText(String title) {
		// While button is still null, before the layout is bound, this call throws
		// NullPointerException.
		this.button.setText(title);
	}
}
