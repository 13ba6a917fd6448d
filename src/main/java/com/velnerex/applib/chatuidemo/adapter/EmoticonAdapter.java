package com.velnerex.applib.chatuidemo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * The emoticon grid of the chat input. Each item is a drawable name (for example "ee_1", or
 * "delete_expression" for the delete key) and shows that drawable.
 */
public class EmoticonAdapter extends ArrayAdapter<String> {

	public EmoticonAdapter(Context context, List<String> names) {
		super(context, 0, names);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(getContext());
			imageView.setAdjustViewBounds(true);
		}
		int resId = getContext().getResources().getIdentifier(getItem(position), "drawable",
				getContext().getPackageName());
		imageView.setImageResource(resId);
		return imageView;
	}
}
