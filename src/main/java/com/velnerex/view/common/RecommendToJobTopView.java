/*
 * Header for recommending someone to a job: the job's company logo, company and position, the
 * current user's head image and name, a reason box and a tag picker. refresh shows the reason box
 * and asks the rest manager for tags, passing maxTagCount and shareCallback. setupTags loads
 * tagSelection into the tag view and subscribes this view to check events. getTitle joins the
 * typed reason and the checked tags into one string.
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

public class RecommendToJobTopView extends BaseEventTopView implements
		TagItem.OnTagSelectListener {

	TextView positionText, companyText, nameText;
	LinearLayout shareLayout;
	RecImageView recImage;
	RoundImageView headImage;
	EditText reasonInput;
	TagView tagView;
	ImageView iconView;
	String tagSelection;
	/**
	 * Holds tags in the order they were checked; the select and deselect handlers keep it free of
	 * duplicates.
	 */
	private ArrayList<String> selectedTags = new ArrayList<String>();
	/**
	 * Passed as the count argument to fetchTagsLib; it is static and not final, so every instance
	 * shares it.
	 */
	private static int maxTagCount = 10;

	public RecommendToJobTopView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Package-private so that RecommendToJobTopView_ can override it with a delayed call.
	 */
	void refresh2() {
		bindCompany();
	}

	private void bindCompany() {
		// circleItemJob is inherited; while it is null nothing is bound.
		if (this.circleItemJob != null) {
			this.recImage.loadImage(circleItemJob.getCompanyIcon());
			this.companyText.setText(circleItemJob.getCompany());
			this.positionText.setText(circleItemJob.getPosition());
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
				// A reason ending in '.' or '。' gets the tags appended directly; otherwise '。' is
				// added first, so "good fit" with tags A and B becomes "good fit。A,B".
				char tail = value.charAt(value.length() - 1);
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

	protected void setupTags() {
		if (!StringUtils.isEmpty(tagSelection)) {
			this.tagView.setTags(tagSelection);
			this.tagView.enableCheckListener();
			this.tagView.setItemCheckListener(this);
		}
	}

	@Override
	protected void onUserChanged() {
		if (this.user != null) {
			showView(headImage);
			this.headImage.loadImage(user.getHeadIcon());
			this.nameText.setText(user.getName());
			this.iconView.setImageResource(R.drawable.img_event_tip);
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
	 * Each tag gets a trailing comma, so ["A","B"] builds "A,B," and the last comma is then cut to
	 * give "A,B". With no tags the empty string is returned early, because substring would fail
	 * with an end index of -1.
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
	RestManager.ProtocolCallback shareCallback = new RecommendToJobTopViewDataListener(this);

}
