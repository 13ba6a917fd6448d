/*
 * Edit row whose constructor reads a title, hint and content from XML attributes and stores them.
 * applyAttributes copies them into the views once they have been found. The setters ignore a null
 * view or null text, so a missing attribute leaves the layout's own text.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.velnerex.R;

public class MultiLineEditItemView extends BaseEditItemView {

	TextView titleView;

	EditText editText;

	private String titleText;

	private String hintText;
	
	private String contentText;

	public MultiLineEditItemView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Indexes 0, 6 and 1 of the velnerex styleable give title, hint and content; missing ones
		// read as null.
		TypedArray a = getContext().obtainStyledAttributes(attrs,
				R.styleable.velnerex);
		titleText = a.getString(0);
		hintText = a.getString(6);
		contentText = a.getString(1);
	}

	/**
	 * Runs from MultiLineEditItemView_.onViewChanged; calling it earlier does nothing, because the
	 * views are still null.
	 */
	void applyAttributes() {
		setTitle(titleText);
		setHint(hintText);
        setContent(contentText);
	}

	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		// Sends the listener to the inner EditText; if the views have not been found yet, the
		// listener is discarded, not stored.
		if (editText != null)
			editText.setOnFocusChangeListener(listener);
	}

	@Override
	public String getTitle() {
		// getTitle and getText read the views directly, so they need the layout to have been
		// bound.
		return titleView.getText().toString();
	}

	public String getText() {
		return editText.getText().toString();
	}

	public void setTitle(String text) {
		if (titleView != null && text != null)
			titleView.setText(text);
	}

	public void setHint(String text) {
		if (editText != null && text != null)
			editText.setHint(text);
	}
	
	public void setContent(String text) {
		if (editText != null && text != null)
			editText.setText(text);
	}

}
