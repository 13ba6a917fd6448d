/*
 * A titled row with a content text view. The title comes from the styleable attribute and is
 * applied once the views are bound, setContent fills the text, and configureContent switches the
 * row to a multi-line layout.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.base.BaseFrameLayout;

public class StaticItemView
        extends BaseFrameLayout
{
	private String titleText;

    LinearLayout container;

	public StaticItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The title comes from index 0 of the velnerex styleable and may be null if it is not
		// set.
		TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.velnerex);
		this.titleText = a.getString(0);
	}

    TextView titleView;

    TextView contentView;

	View dividerLine;

	void applyTitle()
	{
		setTitle(this.titleText);
	}

    public void setTitle(String title)
    {
        if ((titleView != null) && (title != null))
        {
            titleView.setText(title);
        }
    }

    /**
     * The content argument is only null-checked; its text is set by setContent. When both are
     * present, the container becomes full width and content height with 20 px padding above and
     * below, the divider is hidden and the content may wrap.
     */
    public void configureContent(String content)
    {
        final int fillParent = FrameLayout.LayoutParams.MATCH_PARENT;
        final int wrapContent = FrameLayout.LayoutParams.WRAP_CONTENT;

        if ((contentView != null) && (content != null))
        {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(fillParent, wrapContent);
            container.setLayoutParams(params);
            container.setPadding(0, 20, 0, 20);
            hideView(dividerLine);
            contentView.setSingleLine(false);
        }
    }

    public void setContent(String content)
    {
        if ((contentView != null) && (content != null))
        {
            contentView.setText(content);
        }
    }
}
