package com.velnerex.view.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager whose pages change only through setCurrentItem (the tab bar), never by swiping.
 */
public class ViewPagerWithoutScrolling extends ViewPager {

	public ViewPagerWithoutScrolling(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}
}
