package com.velnerex.fragment;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.velnerex.base.BaseFragment;
import com.velnerex.protocol.object.MobileInfo;
import com.velnerex.protocol.postObject.PostUserMobileInfos;
import com.velnerex.util.PasswordEncoder;
import com.velnerex.util2.StringUtils;
import com.velnerex.view.common.BottomBarWith1Button;
import com.velnerex.view.common.BottomBarWith2Button;
import com.umeng.analytics.MobclickAgent;

public class ContactsSyncFragment extends BaseFragment implements BottomBarWith1Button.OnButtonClickListener,
		BottomBarWith2Button.OnLeftRightClickListener {

	BottomBarWith1Button singleButtonBar;
	BottomBarWith2Button doubleButtonBar;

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
	public void onLeftClick(BottomBarWith2Button btnBar) {
		// "Later" skips the upload and goes straight on to the main screen.
		userSession.refreshMainActivity();
		addToActivity();
	}

	@Override
	public void onRightClick(BottomBarWith2Button btnBar) {
		uploadContacts();
	}

	@Override
	public void onClick(BottomBarWith1Button btnBar) {
	}

	void setupButtons() {
		singleButtonBar.setText("同意加入友谱");
		singleButtonBar.setListener(this);
		doubleButtonBar.setLeftText("以后再说");
		doubleButtonBar.setRightText("上传特征码");
		doubleButtonBar.setListener(this);
	}

	void uploadContacts() {
		ContactsSyncCallback callback = new ContactsSyncCallback(this);
		protocolService.uploadUserMobileInfo(callback, buildContactsRequest());
	}

	private PostUserMobileInfos buildContactsRequest() {
		PostUserMobileInfos request = new PostUserMobileInfos();
		request.setUid(userSession.getUserId());
		// Only name and number are read, by column position 0 and 1.
		String[] PHONES_PROJECTION = new String[]{
				Phone.DISPLAY_NAME, Phone.NUMBER};
		Cursor phones =
				getBaseContext().getContentResolver().query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);

		// moveToFirst is false on an empty address book, giving a request with no entries; a null
		// cursor would throw.
		if (phones.moveToFirst()) {
			do {
				String phoneName = phones.getString(0);
				String phoneNumber = phones.getString(1);
				phoneName = StringUtils.normalizeDigits(phoneName);
				phoneNumber = StringUtils.normalizeDigits(phoneNumber);
				logMessage(phoneName);
				logMessage(phoneNumber);
				// Numbers are encoded before being added, so the request never carries the cleaned
				// raw number.
				phoneNumber = PasswordEncoder.encode(phoneNumber);
				MobileInfo mobileInfo = new MobileInfo();
				mobileInfo.setName(phoneName);
				mobileInfo.setMobile(phoneNumber);
				request.addMobileInfo(mobileInfo);
			} while (phones.moveToNext());
		}
		// Closed only on the normal path; an exception in the loop leaves the cursor open.
		phones.close();
		return request;
	}

}
