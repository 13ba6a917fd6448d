/*
 * Click listener that forwards every click to the circle main view's onComment, ignoring which
 * view was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class CircleMainViewCommentClickListener implements View.OnClickListener {
    private final CircleMainView_ circleMainView;

    CircleMainViewCommentClickListener(CircleMainView_ circleMainView) {
        this.circleMainView = circleMainView;
    }

    @Override
    public void onClick(View view) {
        circleMainView.onComment();
    }
}
