/*
 * Frame layout holding an image and a second view; MultiLine-style subclass lookup fills both
 * fields, and onViewsFound is an empty hook run afterward.
 */
package com.velnerex.view.itemView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.velnerex.base.BaseFrameLayout;

public class NumItemImageView extends BaseFrameLayout {
	public NumItemImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	ImageView imageView;

	View proView;

	void onViewsFound() {

	}
}
