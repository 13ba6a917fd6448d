/*
 * Click listener that routes every click to the title bar's onBackClick, whichever view triggered
 * it.
 */
package com.velnerex.view.common;

import android.view.View;

class TitleBarClickListener implements View.OnClickListener {
    private final TitleBar_ titleBar;

    TitleBarClickListener(TitleBar_ titleBar) {
        this.titleBar = titleBar;
    }

    @Override
    public void onClick(View view) {
        titleBar.onBackClick();
    }
}
