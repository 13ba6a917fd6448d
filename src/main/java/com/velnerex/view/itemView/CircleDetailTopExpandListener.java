package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler on the sponsor icon of the circle detail header; it opens the sponsor.
 */
class CircleDetailTopExpandListener implements View.OnClickListener
{
    final CircleDetailTopView_ circleDetailTopView;

    CircleDetailTopExpandListener(CircleDetailTopView_ circleDetailTopView)
    {
        this.circleDetailTopView = circleDetailTopView;
    }

    @Override
    public void onClick(View v)
    {
        circleDetailTopView.sendDegree();
    }
}
