/*
 * Click listener that forwards every click to the circle item's forwardCircleEvent method,
 * ignoring which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemForwardListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemForwardListener(CircleItemView_ circleItemView)
    {
        this.circleItemView = circleItemView;
    }

    @Override
    public void onClick(View v)
    {
        circleItemView.forwardCircleEvent();
    }
}
