/*
 * Click listener that forwards every click to the three-button bottom bar's notifyThirdClick,
 * ignoring which view was clicked.
 */
package com.velnerex.view.common;

import android.view.View;

class BottomBar3ButtonThirdClickListener implements View.OnClickListener {
    private final BottomBarWith3Button_ bottomBar;

    BottomBar3ButtonThirdClickListener(BottomBarWith3Button_ bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View view) {
        bottomBar.notifyThirdClick();
    }
}
