/*
 * Shows a user's profile and drives its actions. onUserInfoChanged fills the labels, badge, avatar
 * and photo strip from a UserInfo and picks a bottom bar from the relation state. Friend requests
 * go through a degree check when requestMode is 0 and are sent directly when it is 1. Avatar and
 * album uploads share pickMode, which onActivityResult and PhotoUploadCallback both read to tell
 * the flows apart. Deletion stores deletePhotoId for PhotoDeleteCallback. Name editing swaps a
 * label for an EditText and saves the remark name when switched back.
 */
package com.velnerex.resume.edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnerex.activity.UserInfoActivity;
import com.velnerex.api.RestManager;
import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.Photo;
import com.velnerex.protocol.object.User;
import com.velnerex.album2.AlbumFragment;
import com.velnerex.album2.ImageAlbumFragment;
import com.velnerex.main.profile.CircleTabsFragment;
import com.velnerex.main.profile.CommonCircleFragment;
import com.velnerex.circle.main.ContactPickFragment;
import com.velnerex.fragment2.ImageViewerFragment;
import com.velnerex.fragment2.ImageViewerFragment.ImageViewerMode;
import com.velnerex.fragment2.ImageViewerFragmentImpl;
import com.velnerex.fragment2.ContactSelectFragment;
import com.velnerex.util.ImageSaver;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.BottomBarWith2Button;
import com.velnerex.view.common.BottomBarWith3Button;
import com.velnerex.view.common.ImageUploadGroupView;
import com.velnerex.view.common.RoundIcon;
import com.velnerex.view.itemView.PersonBadgeView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserProfileFragment extends UserInfoBaseFragment
		implements ContactSelectFragment.SelectionListener, BottomBarWith1Button.OnButtonClickListener,
		BottomBarWith3Button.OnThreeButtonClickListener, ImageUploadGroupView.TagListener,
		ImageUploadGroupView.PhotoSelectListener {

	RoundIcon	avatarIcon;
	ImageView	avatarView;

	LinearLayout		infoLayout;

	PersonBadgeView		badgeView;
	ImageUploadGroupView	photoGroupView;

	View					friendButtonArea;
	View					editButtonArea;
	View					messageButtonArea;
	View					requestButtonArea;
	BottomBarWith1Button	singleBottomBar;
	BottomBarWith2Button	doubleBottomBar;
	BottomBarWith3Button	tripleBottomBar;
	View					relationButtonArea;
	View					headButtonArea;
	View					editNameButton;

	TextView	showNameView;

	EditText	nameEdit;
	TextView	selfEvaluateView;
	TextView	skillView;
	TextView	companyView;
	TextView	positionView;
	TextView	sexView;
	TextView	workYearsView;
	TextView	workCityView;
	TextView	checkUidView;
	ImageView	sexIcon;

	/**
	 * Set by bindPhotoGroup; ensureDataLoaded binds the photo strip only while this is false.
	 */
	private boolean dataLoaded;

	private List<String> photoNames;

	/**
	 * 0 is set by onThirdClick and routes a picked contact through the degree check; 1 is set by
	 * onClick for another user and sends the request directly.
	 */
	private int requestMode;

	@Override
	public void onUserSelected(ContactPickFragment pickFragment, User user) {
		// For example, after the third bottom button a picked contact triggers
		// fetchDegreeFromFriends; its callback either reports existing friendship or asks for a
		// message.
		if (requestMode == 0) {
			FriendDegreeCheckCallback addFriendCallback = new FriendDegreeCheckCallback(this, user);
			protocolService.fetchDegreeFromFriends(addFriendCallback, userId, user.getUid());
		} else {
			logMessage("user.getUid()--->" + user.getUid());
			sendFriendRequest(user.getUid());
		}
	}

	void showAvatarPreview() {
		// Wraps the current head icon in a one-item list so the viewer opens at index 0; the
		// viewer mode depends on whether this is the user's own profile.
		ArrayList<Photo> photos = new ArrayList<Photo>();
		Photo photo = new Photo();
		photo.setPhoto(checkUser.getHeadIcon());
		photos.add(photo);

		if (relationState.isMyself())
			showPhotoViewer(0, photos, ImageViewerMode.HEAD_SELF);
		else
			showPhotoViewer(0, photos, ImageViewerMode.HEAD_OTHER);
	}

	private void showPhotoViewer(int startPage, ArrayList<Photo> photos, ImageViewerMode mode) {
		ImageViewerFragment viewer = new ImageViewerFragmentImpl();
		viewer.setMode(mode);
		viewer.setPhotos(photos);
		viewer.setCurrentIndex(startPage);

		// Only the own-avatar mode triggers the viewer's menu, before the viewer is pushed.
		if (mode == ImageViewerMode.HEAD_SELF)
			viewer.onMenuTriggered();

		pushFragment(viewer);
	}

	void openPhotoList() {
		// Pushes a ContactInfoFragment carrying the current UserInfo.
		ContactInfoBaseFragment fragment = new ContactInfoFragment();
		fragment.setUserInfo(getUserInfo());
		pushFragment(fragment);
	}

	void openNameEditor() {
		// Pushes a CommonCircleFragment, using userId as its type and the show name as its title.
		CircleTabsFragment tabs = new CommonCircleFragment();
		tabs.setType(userId);
		tabs.setTitle(userInfo.getShowName());
		pushFragment(tabs);
	}

	void toggleNameEditing() {
		// A visible EditText means editing is in progress, so this branch restores the label views
		// and saves the typed name; the other branch enters edit mode.
		if (isVisible(nameEdit)) {
			refreshActivity();

			showView(showNameView);
			showView(editButtonArea);
			showView(sexIcon);
			hideView(nameEdit);

			String name = nameEdit.getText().toString();
			// SetTextOnSuccess receives the typed name; the request stores it as the remark name
			// for getUserId().
			SetTextOnSuccess setTextCallback = new SetTextOnSuccess(this, name);
			protocolService.updateRemarkName(setTextCallback, getUserId(), name);
		} else {
			hideView(editButtonArea);
			hideView(sexIcon);

			showView(nameEdit);
			hideView(showNameView);
			// Copies the shown name and places the cursor at its end.
			nameEdit.setText(showNameView.getText());
			nameEdit.setFocusable(true);
			nameEdit.setFocusableInTouchMode(true);
			nameEdit.requestFocus();
			nameEdit.setSelection(showNameView.getText().length());
			// register text watcher
			nameEdit.addTextChangedListener(new NameLengthWatcher(this));

		}
	}

	/**
	 * Counts code units whose value is 0–255 as 1 and all others as 2. For example "ab中" gives 1 +
	 * 1 + 2 = 4, and an empty string gives 0.
	 */
	public int getDisplayLength(String str) {
		int length = 0;
		for (int i = 0; i < str.length(); i++) {
			int ascii = Character.codePointAt(str, i);
			if (ascii >= 0 && ascii <= 255)
				length++;
			else
				length += 2;
		}

		return length;
	}

	void showSelfEvaluateEditor() {
		SelfEvaluateBaseFragment selfEvaluateFragment = new SelfEvaluateEditFragment();
		selfEvaluateFragment.setListener(this);
		selfEvaluateFragment.setCheckUser(checkUser);
		pushFragment(selfEvaluateFragment);
		// The self-evaluation text is handed over after the editor has been pushed.
		selfEvaluateFragment.showSelfEvaluate(selfEvaluate);
	}

	void ensureDataLoaded() {
		if (!dataLoaded) {
			dataLoaded = true;
			bindPhotoGroup(userInfo);
		}

		// photoNames is replaced with a new empty list on every call, whether or not binding
		// happened.
		photoNames = new ArrayList<String>();
	}

	/**
	 * Editing and both listeners are set up only on the user's own profile; other profiles get a
	 * read-only strip.
	 */
	void bindPhotoGroup(UserInfo userInfo) {
		dataLoaded = true;
		if (relationState.isMyself()) {
			photoGroupView.setPhotoType(ImageViewerMode.SELF);
			photoGroupView.enableEdit();
			photoGroupView.setTagListener(this);
			photoGroupView.setSelectListener(this);
		} else {
			photoGroupView.setPhotoType(ImageViewerMode.OTHER);
		}
		ArrayList<Photo> photolist = userInfo.getPhotolist();
		// The list from UserInfo is passed through unchanged, including a null list.
		photoGroupView.setPhotos(photolist);
	}

	@Override
	public void onUserInfoChanged(UserInfo userInfo) {
		updateActionButtons();
		hideFriendButtons();
		bindPhotoGroup(userInfo);

		// The badge is only ever switched on here, never hidden.
		if (userInfo.getUsertocheckuser() != null && userInfo.getUsertocheckuser().isIsvaluableperson()) {
			badgeView.showValuable();
		}
		checkUser = userInfo.getCheckuser();
		badgeView.setPersonId(checkUser.getCheckuid());
		// The check uid is written only for oneself or a direct friend; otherwise the view keeps
		// its earlier text.
		if (relationState.isDirectFriend() || relationState.isMyself())
			checkUidView.setText(checkUser.getCheckuid() + "");
		badgeView.setCount(checkUser.getValuableperson());
		String showName = userInfo.getShowName();
		showNameView.setText(showName);
		nameEdit.setText(showName);
		skillView.setText(userInfo.getCheckuser().getName());

		selfEvaluate = checkUser.getSelfevaluate();
		// Null or empty self-evaluations leave the view's earlier text in place.
		if (selfEvaluate != null && selfEvaluate.length() > 0)
			selfEvaluateView.setText(selfEvaluate);
		companyView.setText(checkUser.getCompany());
		positionView.setText(checkUser.getPosition());
		sexView.setText(checkUser.getWorkcity());
		workYearsView.setText(checkUser.getWorkyearInString());
		workCityView.setText(checkUser.getEducationInString());
		Drawable sexDrawable = faceDrawables			.getGenderDrawable(checkUser.getSex());
		sexIcon.setImageDrawable(sexDrawable);

		avatarIcon.loadIcon(checkUser.getHeadIcon());

		// The user's own profile shows the head button area instead of the edit button area.
		if (relationState.isMyself()) {
			showView(headButtonArea);
			hideView(editButtonArea);
		}

		if (relationState.isDirectFriend() || relationState.isMyself()) {
			showView(friendButtonArea);
			showView(requestButtonArea);
			showView(messageButtonArea);
		}
	}

	/**
	 * Last self-evaluation read in onUserInfoChanged; showSelfEvaluateEditor hands it to the
	 * editor.
	 */
	String			selfEvaluate;
	private CheckUser	checkUser;

	@Override
	protected void onParentChanged() {
		super.onParentChanged();
		// callback is notified after the parent has handled the change.
		callback.onParentChanged();
	}

	/**
	 * Bound to actionSender in onThirdClick before the contact picker is opened.
	 */
	private UserInfoActivity userInfoActivity;
	/**
	 * Created once per fragment; it reads deletePhotoId and userInfo from this fragment when a
	 * reply arrives.
	 */
	RestManager.ProtocolCallback photoDeleteCallback = new PhotoDeleteCallback(this);

	File cameraFile = null;
	Uri photoUri;
	/**
	 * Set in onTagClick just before the delete request goes out.
	 */
	String deletePhotoId;
	/**
	 * Shared by avatar and album uploads; it branches on pickMode when each upload reply arrives.
	 */
	RestManager.PicsCallback photoUploadCallback = new PhotoUploadCallback(this);

	Uri imageUri;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		logMessage("onActivityResult");
		try {
			// Avatar flow: request 1 (gallery pick) and request 7 (camera file) both lead to
			// cropImage. Request 3 is the crop result, whose bitmap is inserted into the media
			// store and uploaded with type "H".
			if (pickMode == 0) {
				switch (requestCode) {
					case 1:
						if (data != null)
							cropImage(data.getData());
						else
							logMessage("data is null");
						break;
					// result of cropImage()
					case 3:
						if (data != null) {
							data.getExtras();
							Bitmap bitmap = (Bitmap) data.getParcelableExtra("data");
							// The crop returns the bitmap itself. Inserting it gives a content
							// Uri, which PhotoUploadCallback later uses as the head icon.
							imageUri = Uri.parse(MediaStore.Images.Media.insertImage(getBaseActivity().getContentResolver(),
									bitmap, null, null));
							protocolService.uploadPicture(photoUploadCallback, ImageSaver.getPath(getBaseContext(), imageUri),
									getUserId() + "", "H", null);
						} else
							logMessage("data is null");
						break;
					case 7:
						// Fixed file on external storage; cropping starts only if it exists.
						cameraFile = new File(Environment.getExternalStorageDirectory() + "/xiao.jpg");
						if (cameraFile.exists())
							cropImage(Uri.fromFile(cameraFile));
						break;
					default:
						break;
				}
			} else if (1 == pickMode) {
				// Album flow: request 0 carries a Serializable list of Photo under the "data" key
				// of the "data" bundle. Each photo is uploaded with type "U", and the progress
				// dialog is shown once.
				if (data != null && requestCode == 0) {
					ArrayList<Photo> photos = (ArrayList<Photo>) data.getBundleExtra("data").getSerializable("data");
					for (Photo photo : photos)
						protocolService.uploadPicture(photoUploadCallback, photo.getData(), getUserId() + "", "U", null);
					showProgressDialog();
					return;
				}
				logMessage("data is null");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showProgressDialog() {
		// Creating a dialog only when none exists keeps repeated calls from stacking dialogs;
		// dismissProgressDialog clears the field so the next call makes a new one.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getBaseActivity());
			progressDialog.setMessage("请等待...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}

	@Override
	protected void dismissProgressDialog() {
		logMessage("dismissDialog");
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onThirdClick(BottomBarWith3Button bottombar) {
		// Must be set before the picker opens so onUserSelected takes the degree-check path.
		requestMode = 0;
		actionSender.bindUserInfoView(userInfoActivity);
		actionSender.sendContactSelectToActivity(this, getUserId());
	}

	@Override
	public void onClick(BottomBarWith1Button bottombar) {

		if (relationState.isMyself()) // 编辑我的简历
			openEditPage();
		else // 求认识Ta
		{
			// Mode 1 makes onUserSelected send the request directly, without a message.
			requestMode = 1;
			actionSender.sendContactSelectWithMode(this, getUserId());
		}
	}

	private void updateActionButtons() {
		// Self and indirect friends get the one-button bar with different labels, and direct
		// friends get the three-button bar; any other relation shows no bar.
		switch (relationState.getRelation()) {
			case MYSELF:
				showView(singleBottomBar);
				singleBottomBar.setListener(this);
				singleBottomBar.setText("编辑资料");
				break;
			case INDIRECT_FRIEND:
				showView(singleBottomBar);
				singleBottomBar.setListener(this);
				singleBottomBar.setText("求认识");
				break;
			case DIRECT_FRIEND:
				showView(tripleBottomBar);
				tripleBottomBar.setListener(this);
				tripleBottomBar.setButton1Text("发消息");
				tripleBottomBar.setButton2Text("发布牛人");
				tripleBottomBar.setButton3Text("介绍");
				break;
			default:
				break;
		}
	}

	private void hideFriendButtons() {
		// Only ever shows relationButtonArea, for direct friends.
		if (relationState.isDirectFriend()) {
			showView(relationButtonArea);
		}
	}

	private void openEditPage() {
		UserInfoMainPageEditBase editFragment = new UserInfoMainPageEditFragment();
		editFragment.setUserInfo(userInfo);
		pushFragment(editFragment);
	}

	private void sendMessage() {
		getCheckUser();
	}

	private void introduceUser() {
		PublishSuccessCallback publishSuccessCallback = new PublishSuccessCallback(this);
	}

	@Override
	public void onFirstClick(BottomBarWith3Button bottombar) {
		sendMessage();
	}

	@Override
	public void onSecondClick(BottomBarWith3Button bottombar) {
		introduceUser();
	}

	@Override
	public void onUserSelectedWithMessage(ContactPickFragment pickFragment, User user, String message) {

	}

	private void sendFriendRequest(int toUid) {
		// Uses the dispatcher's shared callback, confirms with a toast and closes whichever
		// fragment is visible.
		protocolService.makeFriends(protocolService.getCallback(), toUid, getUserId(), getStatus());
		showToast("信息已经发送出去，请耐心等待回应...");
		getBaseActivity().findVisibleFragment().closeFragment();
	}

	void sendFriendRequestWithMessage(int toUid, String message) {
		// Reached from FriendRequestMessageCallback with the text entered by the user, and sent
		// through recommendFriends.
		protocolService.recommendFriends(protocolService.getCallback(), toUid, getUserId(), message);
		showToast("信息已经发送出去，请耐心等待回应...");
		getBaseActivity().findVisibleFragment().closeFragment();
	}

	/**
	 * 0 selects the avatar flow and 1 the album flow in onActivityResult and PhotoUploadCallback;
	 * pickPhotos sets 1.
	 */
	int pickMode;

	private void pickPhotos() {
		pickMode = 1;
		showAlbumPicker();
	}

	private void showAlbumPicker() {
		AlbumFragment albumFragment = new ImageAlbumFragment();
		albumFragment.setSelectionCallback(ImageViewerMode.SELF);
		ArrayList<Photo> photolist = userInfo.getPhotolist();
		// The album receives the current photo count, or 0 when the user has no photo list.
		if (photolist != null) {
			albumFragment.setAlbumType(photolist.size());
		} else {
			albumFragment.setAlbumType(0);
		}
		// Picked photos come back to this fragment's onActivityResult with request code 0.
		albumFragment.setResultFragment(this);
		pushFragment(albumFragment);
	}

	public void cropImage(Uri uri) {

		// Asks the system crop activity for a 1:1, 250×250 JPEG returned inline, which case 3 of
		// onActivityResult reads from the "data" extra.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputFormat", "JPEG");
		intent.putExtra("outputX", 250);
		intent.putExtra("outputY", 250);
		intent.putExtra("return-data", true);
		// Must match the crop case in onActivityResult.
		int requestCode = 3;
		getBaseActivity().startActivityForResult(intent, requestCode);
	}

	@Override
	public void onResume() {
		super.onResume();

		// Paired with onPageEnd in onPause under the same page name, so the page time is recorded.
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onPhotosSelected(ImageViewerFragment.ImageViewerMode photoType, BaseFragment fragment, int currIndex) {
		// Any selection event from the photo strip opens the album picker; its arguments are not
		// used.
		pickPhotos();
	}

	@Override
	public void onTagClick(String photoId) {
		// Stored first, because PhotoDeleteCallback reads it when the reply arrives.
		deletePhotoId = photoId;
		protocolService.deleteUserPhoto(photoDeleteCallback, photoId);
	}

	public void setUserInfoActivity(UserInfoActivity userInfoActivity) {
		if (userInfoActivity == null && actionSender != null)
			actionSender.bindUserInfoView(userInfoActivity);
		this.userInfoActivity = userInfoActivity;
	}

}
