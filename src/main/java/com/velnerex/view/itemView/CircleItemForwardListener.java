package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that forwards the circle event.
 */
class CircleItemForwardListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemForwardListener(CircleItemView_ paramCircleItemView_)
    {
        this.circleItemView = paramCircleItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        circleItemView.forwardCircleEvent();
    }
}
