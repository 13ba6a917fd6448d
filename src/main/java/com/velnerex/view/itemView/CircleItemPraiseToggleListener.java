/*
 * Click listener that forwards every click to the circle item's togglePraise method, ignoring
 * which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemPraiseToggleListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemPraiseToggleListener(CircleItemView_ circleItemView)
    {
        this.circleItemView = circleItemView;
    }

    @Override
    public void onClick(View v)
    {
        circleItemView.togglePraise();
    }
}
