/*
 * Click listener that forwards every click to the circle main view's onSponsorClick, whatever view
 * was actually clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class CircleMainViewSponsorClickListener implements View.OnClickListener {
    private final CircleMainView_ circleMainView;

    CircleMainViewSponsorClickListener(CircleMainView_ circleMainView) {
        this.circleMainView = circleMainView;
    }

    @Override
    public void onClick(View view) {
        circleMainView.onSponsorClick();
    }
}
