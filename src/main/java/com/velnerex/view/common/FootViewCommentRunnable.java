/*
 * Runnable that carries one comment and, when run, hands it to the footer's superAddComment,
 * letting the add happen later wherever it is scheduled.
 */
package com.velnerex.view.common;

import com.velnerex.protocol.object.Comment;

class FootViewCommentRunnable implements Runnable {
    private final Comment comment;

    private final FootView_ footView;

    FootViewCommentRunnable(FootView_ footView, Comment comment) {
        this.footView = footView;
        this.comment = comment;
    }

    @Override
    public void run() {
        footView.superAddComment(comment);
    }
}
