package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velnerex.R;

/**
 * Input row with a title above its text field and a required mark, filled from XML attributes. The
 * typed text is kept within maxLength.
 */
public class EditItemViewInput extends BaseEditItemView {

	TextView titleView;
	View starView;

	EditText editText;

	int maxLength;

	public EditItemViewInput(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflate(getContext(), R.layout.view_item_edit_input, this);
		titleView = (TextView) findViewById(R.id.textViewTitle);
		starView = findViewById(R.id.imageViewStar);
		editText = (EditText) findViewById(R.id.editText);
		// Indexes 0, 1, 2 and 6 of the velnerex styleable give the title, the content, the
		// length limit and the hint; without a limit any length is kept.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);
		setTitle(a.getString(0));
		setContent(a.getString(1));
		maxLength = a.getInteger(2, Integer.MAX_VALUE);
		setHint(a.getString(6));
		a.recycle();
		editText.addTextChangedListener(new EditItemViewInputTextWatcher(this));
	}

	@Override
	public String getTitle() {
		return titleView.getText().toString();
	}

	@Override
	public String getText() {
		return editText.getText().toString();
	}

	public void setTitle(String text) {
		if (text != null)
			titleView.setText(text);
	}

	public void setHint(String text) {
		if (text != null)
			editText.setHint(text);
	}

	/**
	 * A null content keeps the text shown.
	 */
	public void setContent(String text) {
		if (text != null)
			editText.setText(text);
	}

	/**
	 * Marks the row as one that must be filled in.
	 */
	public void onStarClick() {
		showView(starView);
	}

}
