/*
 * Click listener that forwards every click to the circle main view's showMenu, ignoring which view
 * was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class CircleMainViewMenuClickListener implements View.OnClickListener {
    private final CircleMainView_ circleMainView;

    CircleMainViewMenuClickListener(CircleMainView_ circleMainView) {
        this.circleMainView = circleMainView;
    }

    @Override
    public void onClick(View view) {
        circleMainView.showMenu();
    }
}
