/*
 * Click listener that forwards every click to the circle item's showForwardError method, ignoring
 * which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemForwardErrorListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemForwardErrorListener(CircleItemView_ circleItemView)
    {
        this.circleItemView = circleItemView;
    }

    @Override
    public void onClick(View v)
    {
        circleItemView.showForwardError();
    }
}
