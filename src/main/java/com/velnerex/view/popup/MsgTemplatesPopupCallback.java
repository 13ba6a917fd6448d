/*
 * Request callback that, for a reply whose result is true, casts it to ArticleTemplates, hands a
 * non-null template list to the owning view and shows the template count in a long toast.
 */
package com.velnerex.view.popup;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.ArticleTemplates;
import com.velnerex.protocol.Protocol;

class MsgTemplatesPopupCallback
    implements RestManager.ProtocolCallback
{

    MsgTemplatesPopupCallback(MsgTemplatesPopupView msgtemplatespopupview)
    {
    	owner = msgtemplatespopupview;
        
    }

    @Override
    public void onSuccess(Protocol protocol)
    {
    	
        if (protocol.getResult())
        {
            // A true result with a null list leaves the owner's templates unchanged and shows no
            // toast; any reply not of type ArticleTemplates throws ClassCastException here.
            if (((ArticleTemplates) protocol).getArticletemplates() != null)
            {
            	owner.setTemplates(((ArticleTemplates) protocol).getArticletemplates());
            	owner.showLongToast("模版数量：" + owner.templates.size());
            }
        }
    }

    @Override
    public void onFailure()
    {
    }

    @Override
    public boolean isActive()
    {
        return false;
    }

    private MsgTemplatesPopupView owner;
}
