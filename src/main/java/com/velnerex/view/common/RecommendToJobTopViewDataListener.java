/*
 * Callback for a tag request made on behalf of RecommendToJobTopView: a successful result shows
 * the share layout, stores the tags from the TagsLib response in tagSelection and then calls
 * setupTags; failures and false results leave the view untouched.
 */
package com.velnerex.view.common;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.TagsLib;

class RecommendToJobTopViewDataListener
    implements RestManager.ProtocolCallback
{

    final RecommendToJobTopView target;

    RecommendToJobTopViewDataListener(RecommendToJobTopView recommendtojobtopview) {
        target = recommendtojobtopview;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(Protocol response) {
        if (!response.getResult()) {
            return;
        } else {
            target.showView(target.shareLayout);
            TagsLib tagResponse = (TagsLib)response;
            target.tagSelection = tagResponse.getTag();
            target.setupTags();
            return;
        }
    }
}
