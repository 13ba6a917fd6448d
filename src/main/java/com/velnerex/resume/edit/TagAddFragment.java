/*
 * Adds one tag: onBackClick trims the input, refuses empty text or commas, and sends the tag with
 * checkUid through presenter; on a true result onSuccess appends it to checkUser's comma-separated
 * tag string, notifies the parent and closes. checkUser must be set through setCheckUser or
 * setParentPage before a response arrives.
 */
package com.velnerex.resume.edit;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.view.common.TitleBar;
import com.umeng.analytics.MobclickAgent;

public class TagAddFragment extends BaseFragment implements RestManager.ProtocolCallback,
		TitleBar.OnBackClickListener {

	RestManager presenter;
	TitleBar titleBar;
	EditText tagInput;

	private String tagText;
	int checkUid;
	private CheckUser checkUser;

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onBackClick(TitleBar bar) {
		tagText = tagInput.getText().toString();
		if (TextUtils.isEmpty(tagText) || tagText.length() >= 140) {
			if(tagText.length() >= 6){
				showToast("标签太长！");
			}else{
				showToast("不能添加空标签哦...");
			}
		} else {
			tagText = tagText.trim();
			refreshActivity();
				tagText = tagText.trim();
				if (!TextUtils.isEmpty(tagText)) {
					char[] array = tagText.toCharArray();
					// Commas separate tags in the stored string, so a tag like "a,b" shows a toast
					// and nothing is sent.
					for (int i = 0; i < array.length; i++) {
						if (array[i] == ',') {
							showToast("不可以输入特殊符号");
							return;
						}
					}
					// tagText now holds the trimmed value, which onSuccess appends.
					presenter.updateUserTag(this, checkUid, tagText);
				} else {
					showToast("不能添加空标签哦...");
				}
		}
	}

	@Override
	public void onSuccess(Protocol response) {
		if (response.getResult()) {
			String tag = checkUser.getTag();
			// The new tag is appended after a comma; a null or empty existing tag is replaced by the new tag.
			tag = TextUtils.isEmpty(tag) ? tagText : tag + "," + tagText;
			checkUser.setTag(tag);
			notifyParentChanged();
			closeFragment();
			showToast("添加成功");
			showDebugToast(response.getInfo());
		}
	}

	@Override
	public void onFailure() {

	}

	@Override
	public boolean isActive() {
		return true;
	}

	void setupListeners() {
		// Only the back button is wired; it doubles as submit.
		titleBar.setBackListener(this);

		tagInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// Enter is consumed; null events pass through.
						if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
							return true;
						}
						return false;
					}
				});
	}

	public void setParentPage(CheckUserPage parentPage0) {
		// Takes the parent page's checkUser but leaves checkUid unchanged.
		this.checkUser = parentPage0.checkUser;
	}

	public void setCheckUid(int checkUid) {
		this.checkUid = checkUid;
	}

	public void setTagText(String tagText) {
		this.tagText = tagText;
	}
	
	public void setCheckUser(CheckUser checkUser0){
		this.checkUser = checkUser0;
		// checkUid is taken from the new checkUser, so checkUser0 must not be null.
		this.checkUid = checkUser.getCheckuid();
	}
}
