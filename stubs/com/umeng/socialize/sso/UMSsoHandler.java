package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

/**
 * Stand-in for the share SDK's (Umeng) platform handler: a platform that, once added to the SDK,
 * the share services can share through.
 */
public abstract class UMSsoHandler {
    private final SHARE_MEDIA platform;
    private final int requestCode;

    protected UMSsoHandler(SHARE_MEDIA platform, int requestCode) {
        this.platform = platform;
        this.requestCode = requestCode;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public int getRequestCode() {
        return requestCode;
    }

    /**
     * Makes this platform available to the share services.
     */
    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    /**
     * Hands the text on to the platform.
     */
    public abstract void share(Context context, String text);

    /**
     * Takes the result of an authorization started by this handler; a platform that needs no
     * authorization has nothing to take.
     */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
