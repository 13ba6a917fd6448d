/*
 * Click listener that calls openAuthorProfile on the circle item view for every click it receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CircleItemFirstActionListener implements View.OnClickListener
{
    final CircleItemView circleView;

    CircleItemFirstActionListener(CircleItemView circleView)
    {
        this.circleView = circleView;
    }

    @Override
    public void onClick(View v)
    {
        circleView.openAuthorProfile();
    }
}
