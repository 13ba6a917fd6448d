package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.FrameLayout;

/**
 * Bar above a job list with two buttons: the first asks for the list again, the second for the
 * job information again. The page that holds the bar does the loading through its listener.
 */
public class TopJobBar extends FrameLayout {
	Button firstButton;
	Button secondButton;
	OnRefreshListener listener;

	public interface OnRefreshListener {
		void onRefresh(TopJobBar bar);

		void onRefreshInfo(TopJobBar bar);
	}

	public TopJobBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	void refresh() {
		if (listener != null) {
			listener.onRefresh(this);
		}
	}

	void refreshInfo() {
		if (listener != null) {
			listener.onRefreshInfo(this);
		}
	}
}
