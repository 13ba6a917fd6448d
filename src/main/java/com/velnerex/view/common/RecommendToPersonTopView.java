/*
 * Header for introducing one person to another. It shows the inherited checkUser's head and name
 * and the current user's head and name, plus a reason box and a tag picker. refresh shows the
 * reason box and requests tags, passing maxTagCount and shareCallback. setupTags loads
 * tagSelection into the tag view and subscribes this view to check events. getTitle joins the
 * reason and the checked tags for the caller.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.util2.StringUtils;

import java.util.ArrayList;

public class RecommendToPersonTopView extends BaseEventTopView implements
		TagItem.OnTagSelectListener {

	TextView companyText, nameText;
	LinearLayout shareLayout;
	RoundImageView headImage;
	/**
	 * Shows the current user's head, which onUserChanged loads here.
	 */
	RoundImageView recImage;
	EditText reasonInput;
	TagView tagView;
	ImageView iconView;
	String tagSelection;
	/**
	 * Holds checked tags in check order; the select handler never adds a tag twice.
	 */
	private ArrayList<String> selectedTags = new ArrayList<String>();
	private static int maxTagCount = 10;

	public RecommendToPersonTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Package-private entry point that binds checkUser; it does nothing while checkUser is null.
	 */
	void refresh3() {
		bindHead();
	}

	private void bindHead() {
		if (this.checkUser != null) {
			this.headImage.loadImage(checkUser.getHeadIcon());
			this.nameText.setText(checkUser.getName());
		}
	}

	@Override
	public String getTitle() {
		String title = "";
		// If the reason box is not shown the title is empty, even when tags are checked.
		if (reasonInput.isShown()) {
			String value = reasonInput.getText().toString();
			if(StringUtils.isEmpty(value)){
				title += joinSelectedTags();
			}else {
				char tail = value.charAt(value.length() - 1);
				// With tag X checked, "Great." gives "Great.X", "Great" gives "Great。X", and an
				// empty reason gives just "X".
				if(tail=='.' || tail=='\u3002'){
					value += joinSelectedTags();
				}else {
					value += "\u3002";
					value += joinSelectedTags();
				}
				title = value;
			}
		}
		return title;
	}

	@Override
	public void refresh() {
		showView(reasonInput);
		this.restManager.fetchTagsLib(this.shareCallback, maxTagCount);
	}

	@Override
	protected void onUserChanged() {
		if (this.user != null) {
			showView(recImage);
			this.recImage.loadImage(user.getHeadIcon());
			this.companyText.setText(user.getName());
			this.iconView.setImageResource(R.drawable.img_introduce);
		}
	}

	protected void setupTags() {
		if (!StringUtils.isEmpty(tagSelection)) {
			this.tagView.setTags(tagSelection);
			this.tagView.enableCheckListener();
			this.tagView.setItemCheckListener(this);
		}
	}

	@Override
	public void onTagSelected(String tag, TagItem item) {
		if(!selectedTags.contains(tag)){
			selectedTags.add(tag);
		}
	}

	@Override
	public void onTagDeselected(String tag) {
		if(selectedTags.contains(tag)){
			selectedTags.remove(tag);
		}
	}
	
	/**
	 * With no tags the empty string is returned before substring, which would fail on an end index
	 * of -1; otherwise ["X","Y"] builds "X,Y," and is trimmed to "X,Y".
	 */
	private String joinSelectedTags(){
		String tagsString="";
		for (String ptags : selectedTags) {
			tagsString += ptags+",";
		}
		if(StringUtils.isEmpty(tagsString)){
			return tagsString;
		}
		tagsString = tagsString.substring(0,tagsString.length()-1);
		return tagsString;
	}

	/**
	 * Callback passed to fetchTagsLib; it is built with a reference back to this view.
	 */
	RestManager.ProtocolCallback shareCallback = new RecommendToPersonTopViewDataListener(
			this);

}
