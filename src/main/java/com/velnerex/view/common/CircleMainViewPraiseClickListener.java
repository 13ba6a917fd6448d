/*
 * Click listener that forwards every click to the circle main view's onPraise, ignoring which view
 * was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class CircleMainViewPraiseClickListener implements View.OnClickListener {
    private final CircleMainView_ circleMainView;

    CircleMainViewPraiseClickListener(CircleMainView_ circleMainView) {
        this.circleMainView = circleMainView;
    }

    @Override
    public void onClick(View view) {
        circleMainView.onPraise();
    }
}
