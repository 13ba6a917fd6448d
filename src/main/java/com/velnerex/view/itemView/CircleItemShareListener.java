/*
 * Click listener that forwards every click to the circle item's shareCircleEvent method, ignoring
 * which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemShareListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemShareListener(CircleItemView_ circleItemView)
    {
        this.circleItemView = circleItemView;
    }

    @Override
    public void onClick(View v)
    {
        circleItemView.shareCircleEvent();
    }
}
