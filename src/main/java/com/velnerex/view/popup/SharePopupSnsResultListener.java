/*
 * Share-post listener that does nothing on start and, on completion, shows a success or failure
 * message through the owning SharePopupView, then closes it.
 */
package com.velnerex.view.popup;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePopupSnsResultListener
    implements SocializeListeners.SnsPostListener
{

    SharePopupSnsResultListener(SharePopupView sharepopupview)
    {
        
    	owner = sharepopupview;
    	
    }

    @Override
    public void onStart()
    {
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity)
    {
        platform.toString();
        // Only status 200 counts as success; every other code, negative ones included, gives the
        // failure text.
        String showText = eCode == 200 ? "分享成功" : "分享失败";
        owner.showMessage((new StringBuilder(String.valueOf(showText))).toString());
        owner.close();
    }

    private SharePopupView owner;
}
