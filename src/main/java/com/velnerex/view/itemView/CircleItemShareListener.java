package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that shares the circle event.
 */
class CircleItemShareListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemShareListener(CircleItemView_ paramCircleItemView_)
    {
        this.circleItemView = paramCircleItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        circleItemView.shareCircleEvent();
    }
}
