/*
 * Composes a relay of a circle event. setCircleEvent stores the event and builds a preview card
 * for its circle type. For person circles it also shows a tag picker fed by a tag library request.
 * Selected tag names collect in a list. The title bar's back callback joins the text and the tags
 * into one string and sends it with relayCircle, guarded by the sharing flag. On success it
 * refreshes the linked list view, if one was set, and closes.
 */
package com.velnerex.category;

import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnerex.R;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.event.CircleType;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.TagsLib;
import com.velnerex.protocol.object.CircleEvent;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.ListView.CircleListView;
import com.velnerex.view.common.TagItem;
import com.velnerex.view.common.TagView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.JobCircleCardView;
import com.velnerex.view.itemView.JobCircleCardView_;
import com.velnerex.view.itemView.NewsCircleCardView;
import com.velnerex.view.itemView.NewsCircleCardView_;
import com.velnerex.view.itemView.PersonCircleCardView;
import com.velnerex.view.itemView.PersonCircleCardView_;

import java.util.ArrayList;

public class ShareFragment extends BaseFragment implements
		TagItem.OnTagSelectListener, TitleBar.OnBackClickListener {

	TitleBar titleBar;
	EditText editText;
	LinearLayout cardContainer;
	LinearLayout personLayout;
	TagView tagView;
	private CircleListView circleListView;
	/**
	 * Set when a relay request is sent and cleared on failure; setupTitleBar also resets it.
	 */
	private boolean sharing;
	private CircleEvent circleEvent;
	private int circleId;
	private CircleType circleType;
	String tagText;
	private ArrayList<String> selectedTags = new ArrayList<String>();
	/**
	 * Passed as the count argument of fetchTagsLib.
	 */
	private static int tagPageSize = 10;

	void init() {
		setupTitleBar();
		showKeyboard();
	}

	private void setupTitleBar() {
		sharing = false;
		titleBar.setRightTextStyled("发送");
		titleBar.setBackListener(this);
	}

	protected void showKeyboard() {
		editText.requestFocus();
		// toggleSoftInput flips the keyboard's state, so it shows the keyboard only if the
		// keyboard is hidden at this moment.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	public void setCircleEvent(CircleEvent event) {
		// A null event is ignored, so the previous event and its card stay.
		if (event != null) {
			this.circleEvent = event;
			this.circleId = event.getCircleid();
			this.circleType = event.getCircleType();
			bindCard();
		}
	}

	protected void bindCard() {
		// circleType must be non-null, since switching on a null enum throws NullPointerException;
		// other types leave the card container untouched.
		switch (circleType) {
		case CIRCLE_JOB:
			bindJobCard();
			break;
		case CIRCLE_PERSON:
			bindPersonCard();
			break;
		case CIRCLE_NEWS:
			bindNewsCard();
			break;
		default:
			break;
		}
	}

	private void bindNewsCard() {
		NewsCircleCardView newsCircle = NewsCircleCardView_.build(
				getBaseContext(), null);
		newsCircle.setEvent(circleEvent);
		// Clearing first means each bind replaces the card instead of stacking a second one.
		cardContainer.removeAllViews();
		cardContainer.addView(newsCircle);
		// Relayed events get the circle_card_bk background, the others plain white.
		if (circleEvent.isIsrelay()) {
			newsCircle.setBackgroundResource(R.color.circle_card_bk);
		} else {
			newsCircle.setBackgroundResource(R.color.white);
		}
	}

	private void bindJobCard() {
		JobCircleCardView jobCircle = JobCircleCardView_.create(
				getBaseContext(), null);
		jobCircle.setEvent(circleEvent);
		cardContainer.removeAllViews();
		cardContainer.addView(jobCircle);
		if (circleEvent.isIsrelay()) {
			jobCircle.setBackgroundResource(R.color.circle_card_bk);
		} else {
			jobCircle.setBackgroundResource(R.color.white);
		}
	}

	private void bindPersonCard() {
		// Only person circles show personLayout and load tags.
		showView(personLayout);
		loadTags();
		PersonCircleCardView personCircle = PersonCircleCardView_.create(
				getBaseContext(), null);
		personCircle.setEvent(circleEvent);
		cardContainer.removeAllViews();
		cardContainer.addView(personCircle);
		if (circleEvent.isIsrelay()) {
			personCircle.setBackgroundResource(R.color.circle_card_bk);
		} else {
			personCircle.setBackgroundResource(R.color.white);
		}
	}

	// Shows the cached tags, or requests them first if none are loaded yet.
	final void loadTags() {
		// After a fetch, tagCallback stores tagText and calls loadTags again, which then takes
		// this branch.
		if (!StringUtils.isEmpty(tagText)) {
			tagView.setTags(tagText);
			tagView.enableCheckListener();
			tagView.setItemCheckListener(this);
		} else {
			protocolService.fetchTagsLib(tagCallback, tagPageSize);
		}
	}

	RestManager.ProtocolCallback tagCallback = new RestManager.ProtocolCallback() {
		@Override
		public void onSuccess(Protocol protocol) {
			if (protocol.getResult()) {
				TagsLib taglib = (TagsLib) protocol;
				tagText = taglib.getTag();
				loadTags();
			}
		}

		@Override
		public void onFailure() {
		}

		@Override
		public boolean isActive() {
			return false;
		}
	};

	@Override
	public void onBackClick(TitleBar titleBar) {
		String shareTips = "";

		// The selected tags follow the text, separated by a full stop.
		String shareContent = editText.getText().toString();
		if (TextUtils.isEmpty(shareContent)) {
			shareTips = buildTagString();
		} else {
			// For example, text "好的" with tags a and b gives "好的。a,b", and text "ok." gives
			// "ok.a,b". Empty text gives just "a,b".
			char lastWord = shareContent.charAt(shareContent.length() - 1);
			if (lastWord == '.' || lastWord == '。') {
				shareTips = new StringBuilder().append(shareContent)
						.append(buildTagString()).toString();
			} else {
				shareTips = new StringBuilder().append(shareContent).append("。")
						.append(buildTagString()).toString();
			}
		}

		// An unsuccessful result or a failure clears sharing, so the user can send again.
		RestManager.ProtocolCallback shareCallback = new RestManager.ProtocolCallback() {
			@Override
			public void onSuccess(Protocol protocol) {
				if (protocol.getResult()) {
					showDebugToast("分享成功！");
					refreshList();
					closeFragment();
				} else {
					sharing = false;
				}
			}

			@Override
			public void onFailure() {
				sharing = false;
			}

			@Override
			public boolean isActive() {
				return true;
			}
		};
		// Only one send is in flight at a time; presses meanwhile just show a message, and the flag
		// is cleared when the send fails.
		if (!sharing) {
			protocolService.relayCircle(shareCallback, circleId, shareTips);
			sharing = true;
			refreshActivity();
		} else {
			showDebugToast("分享中，不要着急...");
		}
	}

	protected void refreshList() {
		if (circleListView != null) {
			circleListView.onRefreshStart();
		}
	}

	private String buildTagString() {
		String result = "";
		// For example, ["a", "b"] builds "a,b," and the trim gives "a,b"; an empty list gives "".
		for (String tag : selectedTags) {
			result += tag + ",";
		}
		if (!StringUtils.isEmpty(result)) {
			result = result.substring(0, result.length() - 1);
		}
		return result;
	}

	@Override
	public void onTagSelected(String name, TagItem tagItem) {
		// The contains check keeps names unique, so each tag appears only once in the sent text.
		if (!selectedTags.contains(name)) {
			selectedTags.add(name);
		}
	}

	@Override
	public void onTagDeselected(String name) {
		if (selectedTags.contains(name)) {
			selectedTags.remove(name);
		}
	}

	public void setCircleListView(CircleListView circleListView) {
		// A null view is ignored and any earlier one is kept.
		if (circleListView != null) {
			this.circleListView = circleListView;
		}
	}
}
