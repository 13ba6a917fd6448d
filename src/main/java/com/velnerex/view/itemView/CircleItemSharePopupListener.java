/*
 * Click listener that forwards every click to the circle item's showSharePopup method, ignoring
 * which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemSharePopupListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemSharePopupListener(CircleItemView_ circleItemView)
    {
        this.circleItemView = circleItemView;
    }

    @Override
    public void onClick(View v)
    {
        circleItemView.showSharePopup();
    }
}
