/*
 * Click listener that forwards every click to the circle item's onNameClick method, ignoring which
 * view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemNameClickListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemNameClickListener(CircleItemView_ circleItemView)
    {
        this.circleItemView = circleItemView;
    }

    @Override
    public void onClick(View v)
    {
        circleItemView.onNameClick();
    }
}
