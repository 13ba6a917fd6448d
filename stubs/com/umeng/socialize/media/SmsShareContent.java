package com.umeng.socialize.media;

/**
 * Stand-in for the share SDK's (Umeng) SMS share content: the text a share through SMS sends.
 */
public class SmsShareContent {
    private String shareContent;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareContent() {
        return shareContent;
    }
}
