package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that expands the circle detail header it was built for.
 */
class CircleDetailTopExpandListener implements View.OnClickListener
{
    final CircleDetailTopView_ circleDetailTopView;

    CircleDetailTopExpandListener(CircleDetailTopView_ paramCircleDetailTopView_)
    {
        this.circleDetailTopView = paramCircleDetailTopView_;
    }

    @Override
    public void onClick(View paramView)
    {
        circleDetailTopView.expand();
    }
}
