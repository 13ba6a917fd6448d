package com.velnerex.view.popup;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.TagsLib;

/**
 * Receives the tag library for the recommendation dialog and lays out its tags.
 */
class TagListCallback extends RestManager.DefaultProtocolCallback
{

    final IbolePopupDialog dialog;

    TagListCallback(IbolePopupDialog ibolePopupDialog)
    {
        dialog = ibolePopupDialog;
    }

    @Override
    public void onSuccess(Protocol response)
    {
        // A false result leaves the dialog without tags.
        if (response.getResult())
        {
            dialog.pendingTag = ((TagsLib) response).getTag();
            dialog.setupTags();
        }
    }
}
