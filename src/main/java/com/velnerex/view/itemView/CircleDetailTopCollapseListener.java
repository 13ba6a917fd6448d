package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler on the sponsor name of the circle detail header; it opens the sponsor.
 */
class CircleDetailTopCollapseListener implements View.OnClickListener
{
    final CircleDetailTopView_ circleDetailTopView;

    CircleDetailTopCollapseListener(CircleDetailTopView_ paramCircleDetailTopView_)
    {
        this.circleDetailTopView = paramCircleDetailTopView_;
    }

    @Override
    public void onClick(View paramView)
    {
        circleDetailTopView.onSponsorClick();
    }
}
