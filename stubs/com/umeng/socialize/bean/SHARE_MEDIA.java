package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's (Umeng) platform list: the platforms the app shares to.
 */
public enum SHARE_MEDIA {
    SMS, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
