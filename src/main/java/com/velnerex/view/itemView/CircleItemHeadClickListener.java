/*
 * Click listener that forwards every click to the circle item's onHeadClick method, ignoring which
 * view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemHeadClickListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemHeadClickListener(CircleItemView_ circleItemView)
    {
        this.circleItemView = circleItemView;
    }

    @Override
    public void onClick(View v)
    {
        circleItemView.onHeadClick();
    }
}
