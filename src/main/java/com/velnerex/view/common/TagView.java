package com.velnerex.view.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.velnerex.base.BaseLinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tags out in rows as wide as the view, starting a new row when the next tag does not fit.
 * Tags can be checked (select listener) or clicked (click listener), as the page enables.
 */
public class TagView extends BaseLinearLayout {

	private final ArrayList<TagItem> items = new ArrayList<TagItem>();
	private boolean checkEnabled;
	private boolean clickEnabled;
	private TagItem.OnTagSelectListener checkListener;
	private TagItem.OnTagClickListener clickListener;

	public TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	/**
	 * Comma-separated tags, as the server sends them; empty text leaves the shown tags in place.
	 */
	public void setTags(String tags) {
		if (!TextUtils.isEmpty(tags)) {
			updateTags(tags);
		}
	}

	/**
	 * Like setTags, but empty text clears the view, for example after the last tag is removed.
	 */
	public void updateTags(String tags) {
		ArrayList<String> names = new ArrayList<String>();
		if (tags != null) {
			for (String tag : tags.split(",")) {
				if (!TextUtils.isEmpty(tag)) {
					names.add(tag);
				}
			}
		}
		layoutTags(names);
	}

	public void layoutTags(List<String> tags) {
		removeAllViews();
		items.clear();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		if (width <= 0) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		LinearLayout row = null;
		int rowWidth = 0;
		for (String tag : tags) {
			TagItem item = TagItem_.build(getContext(), null);
			item.setTagName(tag);
			if (checkEnabled) {
				item.setSelectable(true);
				item.setOnTagSelectListener(checkListener);
			}
			if (clickEnabled) {
				item.setOnTagClickListener(clickListener);
			}
			int itemWidth = item.measureWidth();
			if (row == null || (rowWidth > 0 && rowWidth + itemWidth > width)) {
				row = new LinearLayout(getContext());
				row.setOrientation(HORIZONTAL);
				addView(row);
				rowWidth = 0;
			}
			row.addView(item);
			rowWidth += itemWidth;
			items.add(item);
		}
	}

	public void enableCheckListener() {
		checkEnabled = true;
	}

	public void setItemCheckListener(TagItem.OnTagSelectListener listener) {
		checkListener = listener;
		for (TagItem item : items) {
			item.setOnTagSelectListener(listener);
		}
	}

	public void enableClickListener() {
		clickEnabled = true;
	}

	public void setItemClickListener(TagItem.OnTagClickListener listener) {
		clickListener = listener;
	}

	/**
	 * False stops the tags from being checked further (a page's limit is reached); true allows it
	 * again.
	 */
	public void setAllChecked(boolean checkable) {
		for (TagItem item : items) {
			item.setSelectable(checkable);
		}
	}
}
