package com.velnerex.view.popup;

import android.content.Context;
import android.util.AttributeSet;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SmsHandler;
import com.velnerex.base.BasePopupView;

/**
 * Share menu: sends the given text (and link) through SMS or one of the social platforms, or
 * hands the item to the in-app forward through the callback.
 */
public class SharePopupView extends BasePopupView {

	public interface ShareCallback {
		void onForward();
	}

	private ShareCallback callback;

	private String content;

	private String image;

	private String url;

	final UMSocialService shareService = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	public SharePopupView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCallback(ShareCallback callback) {
		this.callback = callback;
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * The picture a platform shows with the text.
	 */
	public void setImage(String image) {
		this.image = image;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * The text to send: the content followed by the link when one was given.
	 */
	private String getShareText() {
		String text = content == null ? "" : content;
		return url == null ? text : text + " " + url;
	}

	private void applyShareContent() {
		shareService.setShareContent(getShareText());
		if (image != null) {
			shareService.setShareImage(new UMImage(getContext(), image));
		}
	}

	void shareSms() {
		dismiss();
		// SMS needs no authorization, so its platform is added here before the post.
		new SmsHandler().addToSocialSDK();
		SmsShareContent smsContent = new SmsShareContent();
		smsContent.setShareContent(getShareText());
		shareService.setShareMedia(smsContent);
		shareService.postShare(getContext(), SHARE_MEDIA.SMS, new SharePopupSnsListener(this));
	}

	void shareWeixin() {
		postShare(SHARE_MEDIA.WEIXIN);
	}

	void shareWeixinCircle() {
		postShare(SHARE_MEDIA.WEIXIN_CIRCLE);
	}

	void shareQq() {
		postShare(SHARE_MEDIA.QQ);
	}

	void shareQzone() {
		postShare(SHARE_MEDIA.QZONE);
	}

	void shareSina() {
		dismiss();
		applyShareContent();
		shareService.postShare(getContext(), SHARE_MEDIA.SINA, new SharePopupSnsCallbackListener(this));
	}

	/**
	 * The result listener reports the outcome and closes the menu.
	 */
	private void postShare(SHARE_MEDIA platform) {
		applyShareContent();
		shareService.postShare(getContext(), platform, new SharePopupSnsResultListener(this));
	}

	void shareForward() {
		dismiss();
		if (callback != null) {
			callback.onForward();
		}
	}

	void onShareCancel() {
		dismiss();
	}

	public void showMessage(String message) {
		showToast(message);
	}

	public void close() {
		dismiss();
	}

}
