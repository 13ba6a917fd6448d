/*
 * Request callback built on the default protocol callback; only a reply whose result is true makes
 * the owning view toast that the friend request was sent.
 */
package com.velnerex.view.popup;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;

class QdOverPopupResultCallback extends RestManager.DefaultProtocolCallback
{

    QdOverPopupResultCallback(QdOverPopupView qdoverpopupview)
    {
        super();
    	owner = qdoverpopupview;
    }

    @Override
    public void onSuccess(Protocol result)
    {
        if (result.getResult())
        {
        	owner.showToast("好友申请已发送，等待对方回应..");
        }
    }

    private QdOverPopupView owner;
}
