/*
 * Click listener that forwards every click to the circle main view's onShare, ignoring which view
 * was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class CircleMainViewShareClickListener implements View.OnClickListener {
    private final CircleMainView_ circleMainView;

    CircleMainViewShareClickListener(CircleMainView_ circleMainView) {
        this.circleMainView = circleMainView;
    }

    @Override
    public void onClick(View view) {
        circleMainView.onShare();
    }
}
