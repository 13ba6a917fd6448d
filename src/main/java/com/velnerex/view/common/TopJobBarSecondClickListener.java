/*
 * Click listener that calls the top job bar's refreshInfo on every click, ignoring the clicked
 * view.
 */
package com.velnerex.view.common;

import android.view.View;

class TopJobBarSecondClickListener implements View.OnClickListener {
    private final TopJobBar_ topJobBar;

    TopJobBarSecondClickListener(TopJobBar_ topJobBar) {
        this.topJobBar = topJobBar;
    }

    @Override
    public void onClick(View view) {
        topJobBar.refreshInfo();
    }
}
