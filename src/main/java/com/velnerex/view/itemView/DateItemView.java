package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.fragment2.DatePickerBase;
import com.velnerex.fragment2.DatePickerFragment;

/**
 * Date row with a title and the chosen year and month ("2014-03", or "至今"); tapping it opens the
 * date picker, which writes its choice back through setContent.
 */
public class DateItemView extends BaseEditItemView {

	TextView titleView;

	TextView contentView;

	private String titleText;

	private String hintText;

	private boolean clearable;

	public DateItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Indexes 0 and 6 of the velnerex styleable give the title and the hint.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);
		titleText = a.getString(0);
		hintText = a.getString(6);
		a.recycle();
	}

	/**
	 * Run after the views are bound; the setters skip null views and values.
	 */
	void applyAttributes() {
		setTitle(titleText);
		setHint(hintText);
	}

	/**
	 * A clearable row lets the picker offer "至今" (up to now) instead of a date.
	 */
	void showPicker() {
		DatePickerBase picker = new DatePickerFragment();
		picker.setDateItemView(this);
		if (clearable) {
			picker.markSelected();
		}
		setCurrentFragment(picker);
	}

	public void setClearable(boolean clearable) {
		this.clearable = clearable;
	}

	public void setTitle(String text) {
		if (titleView != null && text != null)
			titleView.setText(text);
	}

	public void setHint(String text) {
		if (contentView != null && text != null)
			contentView.setHint(text);
	}

	public void setContent(String text) {
		if (contentView != null && text != null)
			contentView.setText(text);
	}

	@Override
	public String getTitle() {
		return titleView.getText().toString();
	}

	@Override
	public String getText() {
		return contentView.getText().toString();
	}

	/**
	 * The date without its dash, so "2014-03" gives "201403"; "至今" is returned as it is.
	 */
	public String getDigits() {
		return getText().replace("-", "");
	}

}
