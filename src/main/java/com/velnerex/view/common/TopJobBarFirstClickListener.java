/*
 * Click listener that calls the top job bar's refresh on every click, ignoring the clicked view.
 */
package com.velnerex.view.common;

import android.view.View;

class TopJobBarFirstClickListener implements View.OnClickListener {
    private final TopJobBar_ topJobBar;

    TopJobBarFirstClickListener(TopJobBar_ topJobBar) {
        this.topJobBar = topJobBar;
    }

    @Override
    public void onClick(View view) {
        topJobBar.refresh();
    }
}
