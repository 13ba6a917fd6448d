/*
 * Screen for recommending a person into a circle. setCircleId or setCheckUser picks the person;
 * the fetched user info arrives in onSuccess and refreshCard rebuilds the tag list and the person
 * card. Tags come from the tag string or, if it is empty, from a fetchTagsLib request whose
 * TagsCallback fills tag and calls refreshTags again. Selected tags collect in selectedTags, and
 * the title bar's back button sends publishPerson and updateUserTag with a reason built from the
 * text and tags. PublishSuccessCallback then notifies the parent, calls onPublishDone and calls
 * shareToCircle.
 */
package com.velnerex.category;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.api.RestManager.ProtocolCallback;
import com.velnerex.event.CircleType;
import com.velnerex.circle.main.CircleMainFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.PublishPerson;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.User;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.TagItem;
import com.velnerex.view.common.TagItem.OnTagSelectListener;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.common.TitleBar.OnBackClickListener;
import com.velnerex.view.itemView.PersonCircleCardView;
import com.velnerex.view.itemView.PersonCircleCardView_;

import java.util.ArrayList;

public class PersonPublishBase extends CircleMainFragment implements ProtocolCallback, OnTagSelectListener,OnBackClickListener{
	/**
	 * Count passed to fetchTagsLib when no tag string has been loaded yet.
	 */
	private static int maxTags = 10;
	TagView tagView;
	LinearLayout shareLayout;
	TitleBar titleBar;
	EditText shareEdit;
	
	LinearLayout cardLayout;


	/**
	 * Kept in selection order without duplicates, so joinTags lists tags in the order they were
	 * picked.
	 */
	private ArrayList<String> selectedTags = new ArrayList<String>();
	private int circleId;
	String tag;
	/**
	 * Used only when user is still null; refreshCard, shareToCircle and onBackClick all check user
	 * first.
	 */
	private CheckUser checkUser;
	
	/**
	 * Set true once a publish is sent and cleared only in initTitleBar, so later back presses show
	 * the in-progress toast instead of sending again.
	 */
	private boolean publishing;
	private User user;

	void initViews(){
		initTitleBar();
		showKeyboard();	
	}
	
	/**
	 * The circle page is the parent, so a successful publish refreshes its lists.
	 */
	public void setMainFragment(CircleMainFragment mainFragment) {
		setParentFragment(mainFragment);
	}

	public void setCircleId(int circleId){
		this.circleId = circleId;
		// PersonPublishFragment overrides requestCircle to run after 100 ms, so the fetch does not
		// start at once.
		requestCircle(circleId);
	}

	protected void requestCircle(int circleId) {
		protocolService.fetchUserSimpInfo(this, circleId);
	}



	protected void refreshCard(){		
		showView(shareLayout);
		refreshTags();
		PersonCircleCardView card = PersonCircleCardView_.create(getBaseContext(), null);
		// With neither user nor checkUser known, the card is added empty and another info fetch is
		// sent; a true result calls refreshCard again.
		if (user != null){
			card.setUser(user);
			
		} 	else if (checkUser != null){
			card.setCheckUser(checkUser);
		} else {
			protocolService.fetchUserSimpInfo(this, circleId);
		}
		// Clearing first keeps exactly one card in cardLayout across repeated refreshes.
		cardLayout.removeAllViews();
		cardLayout.addView(card);
		card.setBackgroundResource(R.color.white);
	}
	
	ProtocolCallback tagsCallback = new TagsCallback(this);

	final void refreshTags() {
		// With tag text present the TagView is filled and selection events reach onTagSelected and
		// onTagDeselected; otherwise tags are fetched and TagsCallback calls back here.
		if (!StringUtils.isEmpty(tag)){
			tagView.setTags(tag);
			tagView.enableCheckListener();
			tagView.setItemCheckListener(this);
		} else {
			protocolService.fetchTagsLib(tagsCallback, maxTags);
		}
		
	}

	private void initTitleBar() {
		publishing = false;
		titleBar.setRightTextStyled("确定");
		titleBar.setBackListener(this);
	}
	
	protected void showKeyboard() {
		shareEdit.requestFocus();
		// toggleSoftInput toggles, so a keyboard that is already visible is hidden rather than
		// shown.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	void shareToCircle(PublishPerson publishPerson){
		// Stays empty when neither user nor checkUser is set; the checkUser branch also closes the
		// visible fragment before reading the icon.
		String headicon = "";
		if (user != null){
			headicon = user.getHeadIcon();
		} else if (checkUser != null){
			getBaseActivity().findVisibleFragment().closeFragment();
			headicon = checkUser.getHeadIcon();
		}
		
		actionSender.sendCircleType(CircleType.CIRCLE_PERSON, headicon, publishPerson.getCircleid());
	}

	@Override
	public void onBackClick(TitleBar titleBar) {
		// Example: text "Good lead" with tags java and ui gives "Good lead。java,ui"; text ending
		// in '.' or '。' gets no extra separator; empty text with no tags yields an empty reason
		// and the toast.
		String reason;
		String extra = shareEdit.getText().toString();

		if (TextUtils.isEmpty(extra)){
			reason = joinTags();
		} else {
			// extra is non-empty on this branch, so length - 1 is a valid index.
			char lastChar = extra.charAt(extra.length() -1);
			if (lastChar == '.' || lastChar == '。'){
				reason = extra + joinTags();
			} else {
				reason = extra + "。" + joinTags();
			}

		}
		if (!StringUtils.isEmpty(reason)){
			ProtocolCallback failure = new PublishFailureCallback(this);
			ProtocolCallback success = new PublishSuccessCallback(this);
				if (!publishing){
					// A fetched user publishes under circleId, a CheckUser under its checkuid, and
					// with neither the circleId is used again.
					if (user != null){
							protocolService.publishPerson(success, circleId, reason);
							protocolService.updateUserTag(failure, circleId, joinTags());
					} else if (checkUser != null){
							protocolService.publishPerson(success, checkUser.getCheckuid(), reason);
							protocolService.updateUserTag(failure, checkUser.getCheckuid(), joinTags());
					} else {
						protocolService.publishPerson(success, circleId, reason);
						protocolService.updateUserTag(failure, circleId, joinTags());
					}
					publishing = true;
					refreshActivity();

				}else {
					showDebugToast("发布中，不要着急...");
				}
		}  else {
			showToast("必须输入推荐理由或选择标签！");
		}
	}
	

	protected void onPublishDone() {
		addToActivity();
	}

	public void goBack() {
		getBaseActivity().popFragment();
	}

	/**
	 * Example: selected tags a and b build "a,b," and the trailing comma is cut to "a,b"; no tags
	 * return "".
	 */
	private String joinTags(){
		String selectedTag = "";
		for (String tag : selectedTags){
			selectedTag += (tag + ",");
		}
		if (!StringUtils.isEmpty(selectedTag)) {
			selectedTag = selectedTag.substring(0, selectedTag.length() - 1);
		}
		return selectedTag;
	}
	
	@Override
	public void onTagSelected(String tag, TagItem tagItem) {
		// Checking first means a tag selected twice is stored once.
		if (!selectedTags.contains(tag)){
			selectedTags.add(tag);
		}
	}

	@Override
	public void onTagDeselected(String tag) {
		// remove(Object) drops the first equal entry, and the contains check makes a missing tag a
		// no-op.
		if (selectedTags.contains(tag)){
			selectedTags.remove(tag);
		}
	}


	public void setCheckUser(CheckUser checkUser2) {
		this.checkUser = checkUser2;
		refreshCard();
	}

	@Override
	public boolean isActive() {
		return true;
	}

	@Override
	public void onSuccess(Protocol data) {
		// Only a true result stores the user and rebuilds the card; other results and onFailure
		// change nothing.
		if (data.getResult()){
			user = data.getUser();
			refreshCard();
		}
	}

	@Override
	public void onFailure() {
		
	}


}
