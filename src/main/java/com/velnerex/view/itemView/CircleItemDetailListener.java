package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that loads the detail of the circle event.
 */
class CircleItemDetailListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemDetailListener(CircleItemView_ paramCircleItemView_)
    {
        this.circleItemView = paramCircleItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        circleItemView.loadCircleDetail();
    }
}
