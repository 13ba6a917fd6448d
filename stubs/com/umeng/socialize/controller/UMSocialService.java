package com.umeng.socialize.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.SmsShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Stand-in for the share SDK's (Umeng) share service: keeps the content to share and posts it
 * through the platform handler added to the SDK, telling the listener as the share service does
 * (onStart, then onComplete with status 200 on success, -101 when the platform was not added).
 * SMS sends its own content when one was set, other platforms the general text; the picture is kept
 * for platforms that show one (SMS, the one platform here, sends text alone).
 */
public class UMSocialService {
    private static final int STATUS_SUCCESS = 200;
    private static final int STATUS_NOT_AUTHORIZED = -101;

    private final SocializeEntity entity;
    private SmsShareContent shareContent;
    private String shareText;
    private UMImage shareImage;

    UMSocialService(String descriptor) {
        entity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void setShareMedia(SmsShareContent shareContent) {
        this.shareContent = shareContent;
    }

    public void setShareContent(String shareText) {
        this.shareText = shareText;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }

    public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
        listener.onStart();
        UMSsoHandler handler = getConfig().getSsoHandler(platform);
        if (handler == null) {
            listener.onComplete(platform, STATUS_NOT_AUTHORIZED, entity);
            return;
        }
        String text = platform == SHARE_MEDIA.SMS && shareContent != null ? shareContent.getShareContent() : shareText;
        handler.share(context, text == null ? "" : text);
        listener.onComplete(platform, STATUS_SUCCESS, entity);
    }
}
