/*
 * Handles the tag response for RecommendToPersonTopView: when the result flag is true it reveals
 * shareLayout, casts the response to TagsLib, copies its tags into tagSelection and calls
 * setupTags; a false result or a failure changes nothing.
 */
package com.velnerex.view.common;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.TagsLib;

class RecommendToPersonTopViewDataListener
    implements RestManager.ProtocolCallback
{

    final RecommendToPersonTopView target;

    RecommendToPersonTopViewDataListener(RecommendToPersonTopView recommendtopersontopview) {
        target = recommendtopersontopview;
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
