/*
 * Frame layout showing a user's profile card: avatar, name, percentage text, gender icon, badge,
 * note, and tip and edit icons. Setters push values into child views, while setHeadUrl and setNote
 * also keep the last non-empty value in fields. Three package-private actions reuse that stored
 * state to open the avatar viewer, a tip popup or the self-evaluation editor. Child views and
 * listener are assigned by UserInfoCardView_, so every method here assumes that binding has
 * already run.
 */
package com.velnerex.view.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnerex.api.RelationState;
import com.velnerex.base.BaseFrameLayout;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.resume.edit.SelfEvaluateBaseFragment;
import com.velnerex.resume.edit.SelfEvaluateEditFragment;
import com.velnerex.resume.edit.UserHomeFragment;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.fragment2.ImageViewerFragment.ImageViewerMode;
import com.velnerex.fragment2.ImageViewerFragmentImpl;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.itemView.PersonBadgeView;
import com.velnerex.view.popup.TipPopView;
import com.velnerex.view.popup.TipPopView_;

public class UserInfoCardView extends BaseFrameLayout {

	PersonBadgeView badgeView;

	RoundImageView headImage;

	TextView nameText;

	TextView percentText;

	ImageView genderImage;

	ImageView tipImage;

	private String headUrl;

	protected RelationState listener;

	TextView noteText;

	private String note;

	ImageView editImage;

	private UserHomeFragment userInfo;

	private CheckUser checkUser;

	public UserInfoCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void resetBadge() {
		badgeView.showValuable();
	}

	public void setBadgeLevel(int lable) {
		badgeView.setPersonId(lable);
	}

	public void setBadgeNum(int num) {
		badgeView.setCount(num);
	}

	public void setNote(String note) {
		// Empty notes are ignored, so both the note field and the text view keep the previous
		// note.
		if (!StringUtils.isEmpty(note)) {
			this.note = note;
			noteText.setText(note);
		}
	}

	public void setPercent(int percent) {
		percentText.setText(percent + "%");
	}

	public void setGenderImage(Drawable draw) {
		genderImage.setImageDrawable(draw);
	}

	public void setHeadUrl(String headUrl) {
		// Only a non-empty URL replaces the stored headUrl, yet the image view loads whatever was
		// passed, empty included; loadHeadImage later reads the stored value.
		if (!TextUtils.isEmpty(headUrl)) {
			this.headUrl = headUrl;
		}
		headImage.loadImage(headUrl);
	}

	public void setName(String name) {
		if (!TextUtils.isEmpty(name)) {
			nameText.setText(name);
		}
	}

	public void hideBadge() {
		hideView(badgeView);
	}

	public void setListener(RelationState listener) {
		this.listener = listener;
	}

	public void showTipImage() {
		showView(tipImage);
	}

	public void hideTipImage() {
		hideView(tipImage);
	}

	public void setUserInfo(UserHomeFragment userInfo) {
		// Supplying the fragment reveals the edit icon; applyUserInfo passes this fragment to the
		// editor as its listener.
		showView(editImage);
		this.userInfo = userInfo;
	}

	public void setCheckUser(CheckUser checkUser) {
		this.checkUser = checkUser;
	}

	// Opens the head image in the viewer, in self or other mode.
	void loadHeadImage() {
		// Nothing opens until a non-empty head URL has been set, and listener must be non-null
		// because it is dereferenced to choose the mode.
		if (!TextUtils.isEmpty(headUrl)) {
			ImageViewerFragment f = new ImageViewerFragmentImpl();
			f.setSinglePhoto(headUrl);
			if (listener.isMyself()) {
				f.setMode(ImageViewerMode.HEAD_SELF);
			} else {
				f.setMode(ImageViewerMode.HEAD_OTHER);
			}
			setCurrentFragment(f);
		}
	}

	void showTipPopup() {
		this.showLongToast("imgTip");
		TipPopView popView = TipPopView_.create(getContext(), null);
		getBaseActivity().showPopupBelow(tipImage, popView);
	}
	
	void applyUserInfo() {
		SelfEvaluateBaseFragment fragment =	new SelfEvaluateEditFragment();
		fragment.setListener(userInfo);
		setCurrentFragment(fragment);
		fragment.setCheckUser(checkUser);
		fragment.showSelfEvaluate(note);
	}
}
