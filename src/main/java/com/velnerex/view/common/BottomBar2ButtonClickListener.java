/*
 * Click listener that ignores which view was clicked and forwards every click to the two-button
 * bottom bar's notifyRightClick.
 */
package com.velnerex.view.common;

import android.view.View;

class BottomBar2ButtonClickListener implements View.OnClickListener {
    private final BottomBarWith2Button_ bottomBar;

    BottomBar2ButtonClickListener(BottomBarWith2Button_ bottomBar) {
        this.bottomBar = bottomBar;
    }

    @Override
    public void onClick(View view) {
        bottomBar.notifyRightClick();
    }
}
