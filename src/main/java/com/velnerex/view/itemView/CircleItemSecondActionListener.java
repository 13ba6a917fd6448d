/*
 * Click listener that calls openAuthorProfileOfEvent on the circle item view for every click it
 * receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemSecondActionListener implements View.OnClickListener
{
    final CircleItemView circleView;

    CircleItemSecondActionListener(CircleItemView circleView)
    {
        this.circleView = circleView;
    }

    @Override
    public void onClick(View v)
    {
        circleView.openAuthorProfileOfEvent();
    }
}
