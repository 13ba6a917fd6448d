package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler on the sponsor name of the circle detail header; it opens the sponsor.
 */
class CircleDetailTopCollapseListener implements View.OnClickListener
{
    final CircleDetailTopView_ circleDetailTopView;

    CircleDetailTopCollapseListener(CircleDetailTopView_ circleDetailTopView)
    {
        this.circleDetailTopView = circleDetailTopView;
    }

    @Override
    public void onClick(View v)
    {
        circleDetailTopView.onSponsorClick();
    }
}
