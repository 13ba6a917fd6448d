/*
 * Lets the user pick up to 8 tags from a fetched tag library into a list supplied by the caller.
 * init requests the tags and sets up the title bar. The fragment is its own request callback, and
 * showTags passes the tag text to the TagView. Select and deselect events add or remove names and
 * update a count shown as "n/ 8". Both the confirm button and the title bar's back callback notify
 * the parent and close.
 */
package com.velnerex.category;

import android.widget.Button;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.TagsLib;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.TagItem;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;

import java.util.ArrayList;

public class TagChoiceFragment extends BaseFragment implements RestManager.ProtocolCallback, TagItem.OnTagSelectListener, TitleBar.OnBackClickListener {

	TagView tagView;
	Button confirmButton;
	TitleBar titleBar;
	TextView countView;

	/**
	 * Starts at 0 and is not reset by setSelectedTags.
	 */
	protected int selectedCount;
	private String tagText;
	private ArrayList<String> selectedTags;

	/**
	 * Passed as the count argument of fetchTagsLib.
	 */
	private static int tagLimit = 20;

	void init() {
		loadTags();
		setupTitleBar();
	}

	private void setupTitleBar() {
		titleBar.setRightText("确定");
		titleBar.setBackListener(this);
	}

	protected void loadTags() {
		protocolService.fetchTagsLib(this, tagLimit);
	}

	/**
	 * selectedTags starts null, so this must get a non-null list before any tag is selected. The
	 * caller's list is emptied and kept as the same object, so the caller sees each change
	 * directly.
	 */
	public void setSelectedTags(ArrayList<String> selectedTags) {
		if (selectedTags != null) {
			selectedTags.clear();
			this.selectedTags = selectedTags;
		}
	}

	@Override
	public void onSuccess(Protocol protocol) {
		if (protocol.getResult()) {
			TagsLib taglib = (TagsLib) protocol;
			tagText = taglib.getTag();
			showTags();
		}
	}

	@Override
	public void onFailure() {
	}

	@Override
	public boolean isActive() {
		return true;
	}

	protected void showTags() {
		if (!StringUtils.isEmpty(tagText)) {
			tagView.enableCheckListener();
		}

		// At most 8 tags can be selected.
		if (selectedCount < 8) {
			tagView.setItemCheckListener(this);
		}

		tagView.setTags(tagText);
	}

	void onConfirm() {
		notifyParentChanged();
		closeFragment();
	}

	@Override
	public void onTagSelected(String name, TagItem tagItem) {
		// For example, with 7 selected, a new name makes the count 8, shows "8/ 8" and calls
		// setAllChecked(false). Selecting a name that is already in the list changes nothing.
		if (!selectedTags.contains(name)) {
			selectedTags.add(name);
			selectedCount++;
			countView.setText(selectedCount + "/ 8");
		}
		if (selectedCount >= 8) {
			tagView.setAllChecked(false);
		}
	}

	@Override
	public void onTagDeselected(String name) {
		if (selectedTags.contains(name)) {
			selectedTags.remove(name);
			selectedCount--;
			countView.setText(selectedCount + "/ 8");
		}
		// setAllChecked(true) runs whenever the count is below 8 after a deselect.
		if (selectedCount < 8) {
			tagView.setAllChecked(true);
		}
	}

	@Override
	public void onBackClick(TitleBar titleBar) {
		notifyParentChanged();
		closeFragment();
	}
}
