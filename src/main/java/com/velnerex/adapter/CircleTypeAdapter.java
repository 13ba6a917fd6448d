package com.velnerex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.category.CircleMainFragment;

/**
 * The circle categories, one row each. A row's position is the tab index of the circle page (0 all,
 * 1 news, 2 jobs, 3 persons, as the lists' pages are numbered), and a click shows that category
 * there.
 */
public class CircleTypeAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
	private static final String[] CIRCLE_TYPES = { "全部", "新鲜事", "招聘", "牛人" };

	private final CircleMainFragment fragment;
	/**
	 * The category last picked from this adapter; the first one until a row is clicked.
	 */
	private int selection;

	public CircleTypeAdapter(CircleMainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return CIRCLE_TYPES.length;
	}

	@Override
	public Object getItem(int position) {
		return CIRCLE_TYPES[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView nameView = (TextView) convertView;
		if (nameView == null) {
			nameView = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_circle_type, parent, false);
		}
		nameView.setText(CIRCLE_TYPES[position]);
		nameView.setBackgroundResource(position == selection ? R.color.circle_type_selected : R.color.circle_type_normal);
		return nameView;
	}

	/**
	 * Redraws the rows so the picked category is the highlighted one.
	 */
	public void updateSelection() {
		notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		selection = position;
		updateSelection();
		fragment.showCategory(position, CIRCLE_TYPES[position]);
	}
}
