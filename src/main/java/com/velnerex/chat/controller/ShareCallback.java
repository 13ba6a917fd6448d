/*
 * Turns the short-url reply into an SMS invitation. It builds SMS share content from fixed text
 * plus the short url, hands it to the fragment's share service and posts it through shareBySdk,
 * then hides the no-info text and invitation button. A failed result returns before anything is
 * shared, and onFailure does nothing, so the button stays visible in both cases.
 */
package com.velnerex.chat.controller;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.ShortUrl;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.SmsShareContent;

class ShareCallback implements RestManager.ProtocolCallback {
    final AddFriendBase fragment;

    ShareCallback(AddFriendBase addFriendBase) {
        fragment = addFriendBase;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (!protocol.getResult()) {
            return;
        }
        SmsShareContent s = new SmsShareContent();
        // The cast assumes the reply to fetchShortUrl on this path is a ShortUrl.
        ShortUrl shortUrl = (ShortUrl) (protocol);
        s.setShareContent("友谱 Yopull    打开网址：http://www.share-site.example/wx/vip.php?shorturl=" +
                shortUrl.getShortUrl());
        fragment.shareService.setShareMedia(s);

        fragment.shareBySdk(SHARE_MEDIA.SMS);
        fragment.hideView(fragment.noInfoText);
        fragment.hideView(fragment.invitationButton);
    }

    @Override
    public void onFailure() {

    }

    @Override
    public boolean isActive() {
        return false;
    }
}
