/*
 * Wraps an EditText that shows an optional password toggle checkbox and a delete icon. The
 * constructor reads the hint, input style and text size from XML attributes. applyStyle then
 * applies them to the inner field and attaches the focus and text listeners once the subclass has
 * bound the views.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;

/**
 * 带输入删除的输入框
 *
 */
public class EditTextWithDel extends BaseFrameLayout {

	private String hintText;
	private int inputStyle;
	EditText input;
	CheckBox pwdCheck;
	ImageView deleteIcon;
	private float textSize;

	/**
	 * Reads the hint, the style (default 0) and the text size (default 0) from the styleable array
	 * at fixed indices.
	 */
	@SuppressLint("Recycle")
	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);
		if (typedArray != null) {
			hintText = typedArray.getString(14);
			inputStyle = typedArray.getInteger(15, 0);
			textSize = typedArray.getFloat(16, 0);
		}
	}

	/**
	 * Empty or null hints are ignored, and input must already be bound.
	 */
	public void setHint(String txt) {
		if (!TextUtils.isEmpty(txt)) {
			input.setHint(txt);
		}
	}

	/**
	 * Returns "" before the inner field is bound.
	 */
	public String getText() {
		return input != null ? input.getText().toString() : "";
	}

	/**
	 * An empty string is ignored, so clear is the way to empty the field.
	 */
	public void setText(String txt) {
		if (!TextUtils.isEmpty(txt))
			input.setText(txt);
	}

	/**
	 *  0: common 
	 *  1: password 
	 *  2: phone number 
	 *  3: digits
	 */
	void applyStyle() {
		// Needs input and pwdCheck to be bound; unknown styles keep the default input type.
		switch (inputStyle) {
		case 1:
			showView(pwdCheck);
			input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

			// The toggle listener is skipped while the view is being shown in the layout editor.
			if (!isInEditMode())
				pwdCheck.setOnCheckedChangeListener(new EditTextCheckedChangeListener(this));
			break;
		case 2:
			input.setInputType(InputType.TYPE_CLASS_PHONE);
			break;
		case 3:
			input.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		default:
			break;
		}

		// A size of 0 (the default) keeps the EditText's own text size.
		if (textSize > 0)
			input.setTextSize(textSize);
		input.setHint(hintText);
		input.setOnFocusChangeListener(focusListener);
		input.addTextChangedListener(textWatcher);
	}

	/**
	 * Hides the delete icon along with clearing the text.
	 */
	void clear() {
		input.setText("");
		hideView(deleteIcon);
	}

	View.OnFocusChangeListener focusListener = new EditTextFocusChangeListener(this);

	// TextWatcher
	TextWatcher textWatcher = new EditTextWatcher(this);

}
