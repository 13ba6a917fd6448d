/*
 * Share-post listener that reports progress with short toasts on the owning SharePopupView's
 * context: one when sharing starts, a success toast for status 200, and otherwise a failure toast
 * carrying the status code.
 */
package com.velnerex.view.popup;

import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class SharePopupSnsCallbackListener
    implements SocializeListeners.SnsPostListener
{

    SharePopupSnsCallbackListener(SharePopupView sharepopupview)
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
            // Only -101 adds a not-authorized reason; any other non-200 code, for example 500,
            // yields the failure prefix, "[500] " and an empty reason.
            if (stCode == -101)
                eMsg = "没有授权";
            Toast.makeText(owner.getContext(), (new StringBuilder("分享失败[")).append(stCode).append("] ").append(eMsg).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    private SharePopupView owner;
}
