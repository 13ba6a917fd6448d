package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that opens the share popup of the circle row.
 */
class CircleItemSharePopupListener implements View.OnClickListener
{
    final CircleItemView_ circleItemView;

    CircleItemSharePopupListener(CircleItemView_ paramCircleItemView_)
    {
        this.circleItemView = paramCircleItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        circleItemView.showSharePopup();
    }
}
