/*
 * Shows photos in a grid whose height is stretched to fit every row, plus an optional placeholder
 * image. The constructor reads keepDummy from the styled attributes. initView runs once the child
 * views are bound; it hides the placeholder when keepDummy is false, installs the adapter and fits
 * the grid. setPhotos sorts the photos by entity id, passes them to the adapter and refits, or
 * hides the grid when there are none.
 */
package com.velnerex.view.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.velnerex.R;
import com.velnerex.album.ImageItemAdapter;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.Photo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 
 * 这是图片视图控件
 * 
 */
@SuppressLint("Recycle")
public class ImageGroupView extends BaseFrameLayout {
	Drawable defaultDrawable;
	ImageView imageViewDummy;
	GridView gridview;
	ArrayList<Photo> photos = new ArrayList<Photo>();
	ImageItemAdapter photoAdapter;

	boolean keepDummy;

	public ImageGroupView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray ta = getContext().obtainStyledAttributes(attrs,
				R.styleable.velnerex);
		if (ta != null) {
			// Attribute index 7 of the velnerex styleable; keeps the dummy unless set false.
			keepDummy = ta.getBoolean(7, true);
		}
	}

	/**
	 * Reads the requested column count and horizontal spacing from private fields of the runtime
	 * class. If that fails or the count is 0, the height is left alone. Rows are items divided by
	 * columns, rounded up: 7 photos in 3 columns give 3. The first item views, one per row, are
	 * measured and summed, plus spacing between rows. Three 100 px views with 8 px spacing give
	 * 316.
	 */
	private void fitGridHeight(GridView gv) {
		ListAdapter la = gv.getAdapter();
		if (la == null)
			return;

		// 通过反射读取列数和水平间距
		Class<?> c = gv.getClass();
		int rowNum = 0;
		int rowPadding = 0;
		try {
			Field rowNumField;
			rowNumField = c.getDeclaredField("mRequestedNumColumns");
			rowNumField.setAccessible(true);
			rowNum = rowNumField.getInt(gv);

			Field rowPaddingField = c
					.getDeclaredField("mRequestedHorizontalSpacing");
			rowPaddingField.setAccessible(true);
			rowPadding = rowPaddingField.getInt(gv);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		if (rowNum == 0)
			return;

		int count = la.getCount() % rowNum > 0 ? la.getCount() / rowNum + 1
				: la.getCount() / rowNum;
		int heightForEachElement = 0;
		for (int i = 0; i < count; i++) {
			View itemView = la.getView(i, null, gv);
			itemView.measure(0, 0);
			heightForEachElement += itemView.getMeasuredHeight();
		}

		ViewGroup.LayoutParams layoutParams = gv.getLayoutParams();
		layoutParams.height = heightForEachElement + rowPadding * (count - 1);
		gv.setLayoutParams(layoutParams);
	}

	void initView() {
		// Skipped in the layout editor's preview.
		if (!isInEditMode()) {
			if (!keepDummy) {
				hideView(imageViewDummy);
			}
			photoAdapter = new ImageItemAdapter(getBaseActivity());
			gridview.setAdapter(photoAdapter);

			fitGridHeight(gridview);
		}
	}

	public void setPhotos(ArrayList<Photo> photos) {
		if (photos != null && photos.size() > 0) {
			showView(gridview);
			// Sorts the caller's list in place, ascending by entity id.
			Collections.sort(photos, new Comparator<Photo>() {
				@Override
				public int compare(Photo lhs, Photo rhs) {
					if (lhs.getEntityId() > rhs.getEntityId()) {
						return 1;
					} else if (lhs.getEntityId() < rhs.getEntityId()) {
						return -1;
					} else {
						return 0;
					}
				}
			});
			photoAdapter.setPhotos(photos);
			fitGridHeight(gridview);
		} else {
			hideView(gridview);
		}
	}

	public void reset() {
	}
}
