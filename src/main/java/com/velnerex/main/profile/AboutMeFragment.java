/*
 * Backs the about-me tab. It shows the session user's avatar, name and uid, and offers actions
 * that push sub-pages, show QR-code and share popups, and upload the phone's contacts for
 * matching. As its own ProtocolCallback it receives the user-info fetch that loadMatchStatus
 * starts, and onSuccess passes the reply to onUserInfoChanged. That method copies name, head icon
 * and company onto the session user and redraws the views. Contact matching goes through
 * MatchResultCallback, which uses the loading-dialog helpers here and offers a retry.
 */
package com.velnerex.main.profile;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.velnerex.api.RestManager;
import com.velnerex.chat.controller.ContactsUploadFragment;
import com.velnerex.resume.edit.InjectedUserHomeFragment;
import com.velnerex.resume.edit.UserHomeFragment;
import com.velnerex.resume.edit.UserInfoBaseFragment;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.UserInfo;
import com.velnerex.protocol.object.CheckUser;
import com.velnerex.protocol.object.User;
import com.velnerex.view.common.RoundImageView;
import com.velnerex.view.common.TitleBar;
import com.velnerex.view.itemView.UrlTools;
import com.velnerex.view.popup.QdPopupView;
import com.velnerex.view.popup.QdPopupView_;
import com.velnerex.view.popup.SharePopupView;
import com.velnerex.view.popup.SharePopupView_;
import com.umeng.analytics.MobclickAgent;
import com.zxing.encoding.QrCodeEncoder;

public class AboutMeFragment extends UserInfoBaseFragment implements RestManager.ProtocolCallback {
	TitleBar titleBar;
	RoundImageView avatarImage;
	TextView nameText;
	TextView uidText;
	ImageView qrCodeImage;

	/**
	 * Reply to the fetchUserInfo call in loadMatchStatus; a false result leaves the views
	 * unchanged.
	 */
	@Override
	public void onSuccess(Protocol protocol) {
		if(protocol.getResult()){
			// Assumes every reply delivered to this callback is a UserInfo.
			userInfo2 = (UserInfo) protocol;
			onUserInfoChanged(userInfo2);//刷新界面
		}
	}

	@Override
	public void onFailure() {
	}
	
	/**
	 * Shows cached session data at once. loadMatchStatus then asks the server for fresh info,
	 * which arrives in onSuccess.
	 */
	void initViews() {
		if(needsRefresh){
			refreshIfPending();
		}
		titleBar.setTitle("我的");
		titleBar.hideBackButton();
		
		sharedUserId = userSession.getUserId();
		//加载初始用户信息
		refreshProfileViews();
		
		loadMatchStatus();
	}

	private void refreshIfPending() {
		
	}
	
	void openProfileEditorFromMenu(){
		openProfilePage();
	}
	
	void openProfileEditor() {
		openProfilePage();
	}

	void showQrCodePopup(){
		// The popup is created before the null check, so with no session user the method returns
		// without showing it.
		QdPopupView qdInfoView = QdPopupView_.create(getBaseActivity(),null);
		
		User user = userSession.getUser();
		if(user==null){
			return;
		}
		// JSON payload for the face-to-face QR code. The uid is concatenated without escaping.
		// The uid comes from the session user read above.
		String qrCodeContent = "{\"APP\":\"YoPull\",\"ver\":\"1\",\"type\":\"f2f\",\"uid\":\""+user.getUid()+"\"}";
		try {
			// An encoding failure is only logged, and the popup is still shown without a QR image.
			Bitmap qrBitmap = QrCodeEncoder.createQrCode(qrCodeContent, 180);
			qdInfoView.qdInfoImage.setImageBitmap(qrBitmap);
		} catch (WriterException e) {
			e.printStackTrace();
		}
		if(user!=null){
			qdInfoView.loadAvatar(user.getHeadIcon());
			qdInfoView.setName(user.getName());
			getBaseActivity().showPopupCenter(qdInfoView);
		}
	}
	
	void onShareProfile(){
		openProfileEditor();
	}
	
	void onShareProfileAgain(){
		openProfileEditor();
	}
	
	void openFriendGroupPage(){
		pushFragment(new CommonCircleFragment());
	}
	
	void openFriendListPage(){
		pushFragment(new MyIboleEventsFragment());
	}

	/**
	 * Set by matchChatAccount and reused by RetryClickListener for later attempts.
	 */
	RestManager.ProtocolCallback matchCallback;

	void openChatHistoryPage(){
		ContactsUploadFragment chatHistoryFragment = new ContactsUploadFragment();
		// Registers this fragment as the upload page's listener.
		chatHistoryFragment.setListener(this);
		pushFragment(chatHistoryFragment);
	}

	/**
	 * 上传通讯录信息，服务器进行匹配
	 */
	public void matchChatAccount() {

		matchCallback = new MatchResultCallback(this);
		// collectContacts is called a second time for the upload, so the list sent comes from a
		// separate call, not the one tested here.
		if(userSession.collectContacts()!=null){
			protocolService.uploadUserMobileInfo(matchCallback, userSession.collectContacts());
			// The dialog stays up until MatchResultCallback dismisses it on success or failure.
			showLoadingDialog();
		}else{
			showToast("无法检查到通讯录信息，\n请检查手机权限设置...");
		}

	}
	
	/**
	 * When true, initViews calls refreshIfPending first.
	 */
	boolean needsRefresh;
	
	int sharedUserId;
	
	final void showLoadingDialog() {
		// Allows only one dialog at a time: a new one is made only while the field is null.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getBaseActivity());
			progressDialog.setMessage("请等待...");
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
	
	final void dismissLoadingDialog(){
		// The field is cleared only if the dialog is showing. Otherwise the reference is kept and
		// showLoadingDialog will not create another.
		if(progressDialog!=null && progressDialog.isShowing()){
			progressDialog.dismiss();
			progressDialog=null;
		}
	}
	
	void showSharePopup(){
		SharePopupView sharePopupView = SharePopupView_.create(getBaseActivity(),null);
		sharePopupView.setImage("http://img.sample-app.example/default/1/app/1.png@!small");
		sharePopupView.setContent("悦联 Yuelian");
		sharePopupView.setUrl("http://www.sample-app.example/wx/vip.php?s=/Download/index");
		UrlTools.buildUserUrl(userSession.getUserId());
		getBaseActivity().showPopupBottom(sharePopupView);
	}
	
	void openFeedbackPage() {
		// Passes the feedback title and form address to actionSender.
		actionSender.sendNickname("意见反馈", "https://jinshuju.net/f/LEYA1D");
	}
	
	void openNewPage(){
		pushFragment(new SettingsFragment());
	}

	/**
	 * Last successful user-info reply stored by onSuccess.
	 */
	UserInfo userInfo2;
	@Override
	protected void onParentChanged() {
		super.onParentChanged();
		logMessage("onChanged");
		// Refetches user info whenever the parent-change hook fires. openProfilePage registers
		// this fragment as the profile page's parent.
		loadMatchStatus();//重新获取用户信息
	}

	@Override
	public void onUserInfoChanged(UserInfo userInfo) {
		//保存到本地会话账户缓存中
		userInfo.getUsertocheckuser().isIsvaluableperson();
		CheckUser checkuser = userInfo.getCheckuser();
		
		// Copies name, head icon and company from the reply's check-user part onto the session's
		// user object, then redraws from it.
		User user = userSession.getUser();
		user.setName(checkuser.getName());
		System.out.println("--->headIcon:"+checkuser.getHeadIcon());
		user.setHeadIcon(checkuser.getHeadIcon());
		user.setCompany(checkuser.getCompany());
		
		refreshProfileViews();
	}
	
	private void refreshProfileViews(){
		
		User user = userSession.getUser();
		// With no session user the views keep whatever they showed before.
		if(user!=null){
			logMessage("头像地址："+user.getHeadIcon());
			avatarImage.loadImage(user.getHeadIcon());
			nameText.setText(user.getName());
			uidText.setText("悦联号："+user.getUid());
		}
	}

	private void loadMatchStatus() {
		User user = userSession.getUser();
		if(user!=null){
			// Passes this fragment as the callback, so the reply lands in onSuccess; nothing is
			// fetched when there is no session user.
			protocolService.fetchUserInfo(this,user.getUid());
		}
	}
	
	private void openProfilePage() {
		UserHomeFragment pushedFragment = new InjectedUserHomeFragment();
		// Opens the profile page for the session user, with this fragment set as its parent.
		pushedFragment.setUserId(userSession.getUserId());
		pushedFragment.setParentFragment(this);
		pushFragment(pushedFragment);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Uses the same analytics page name as MainFragment and closes it again in onPause.
		MobclickAgent.onPageStart("MainScreen"); //统计页面
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public boolean isActive() {
		return false;
	}
	
}
