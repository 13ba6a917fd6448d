/*
 * Click listener that forwards every click to the circle main view's onSponsorTap, ignoring which
 * view was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class CircleMainViewSponsorTapListener implements View.OnClickListener {
    private final CircleMainView_ circleMainView;

    CircleMainViewSponsorTapListener(CircleMainView_ circleMainView) {
        this.circleMainView = circleMainView;
    }

    @Override
    public void onClick(View view) {
        circleMainView.onSponsorTap();
    }
}
