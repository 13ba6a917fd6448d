/*
 * Frame layout with only the two-argument constructor and no behaviour of its own.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;

import com.velnerex.base.BaseFrameLayout;

public class CircleCardView extends BaseFrameLayout {

	public CircleCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
