/*
 * Click listener that forwards every click to the circle item's loadCircleDetail method, ignoring
 * which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemDetailListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemDetailListener(CircleItemView_ circleItemView)
    {
        this.circleItemView = circleItemView;
    }

    @Override
    public void onClick(View v)
    {
        circleItemView.loadCircleDetail();
    }
}
