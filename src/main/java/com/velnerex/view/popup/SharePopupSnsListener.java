/*
 * Share-post listener that shows short toasts on the owning SharePopupView's context: one at
 * start, one for success when the status is 200, and a failure toast with the code otherwise.
 */
package com.velnerex.view.popup;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePopupSnsListener
    implements SocializeListeners.SnsPostListener
{

    SharePopupSnsListener(SharePopupView sharepopupview)
    {
    	owner = sharepopupview;
    }

    @Override
    public void onStart()
    {
        Toast.makeText(owner.getContext(), "开始分享.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity)
    {
        if (stCode == 200)
            Toast.makeText(owner.getContext(), "分享成功.", Toast.LENGTH_SHORT).show();
        else
        {
            String eMsg = "";
            // The reason text is filled only for -101 (not authorized); for a code such as 400 the
            // toast is the failure prefix plus "[400] " and nothing after it.
            if (stCode == -101)
                eMsg = "没有授权";
            Toast.makeText(owner.getContext(), (new StringBuilder("分享失败[")).append(stCode).append("] ").append(eMsg).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private SharePopupView owner;
}
