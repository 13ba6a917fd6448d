/*
 * A TextView that always reports itself focused, so focus-dependent behavior such as marquee
 * scrolling runs without real focus.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewRun
		extends TextView
{

	public TextViewRun(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused()
	{
		return true;
	}
}
