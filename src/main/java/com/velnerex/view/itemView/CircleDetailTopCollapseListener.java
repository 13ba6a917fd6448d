package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that collapses the circle detail header it was built for.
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
        circleDetailTopView.collapse();
    }
}
