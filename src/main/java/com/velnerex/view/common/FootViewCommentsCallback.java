/*
 * Callback for fetching comments: on a successful result it casts the response to Comments and
 * passes its list to the footer's showComments.
 */
package com.velnerex.view.common;

import com.velnerex.api.RestManager;
import com.velnerex.protocol.Comments;
import com.velnerex.protocol.Protocol;
import com.velnerex.protocol.object.Comment;

import java.util.ArrayList;

class FootViewCommentsCallback extends RestManager.DefaultProtocolCallback {
    private final FootView footView;

    FootViewCommentsCallback(FootView footView) {
        this.footView = footView;
    }

    @Override
    public void onSuccess(Protocol protocol) {
        if (protocol.getResult()) {
            ArrayList<Comment> commenteds = ((Comments) protocol).getCommenteds();
            // A null list is skipped; an empty list is still passed on.
            if (commenteds != null) {
                footView.showComments(commenteds);
            }
        }
    }
}
