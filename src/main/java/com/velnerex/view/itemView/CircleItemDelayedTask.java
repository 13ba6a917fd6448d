/*
 * Runnable that, when run, passes the item view, anchor view and parent layout captured at
 * construction to CircleItemView_.superAdjustCardMargin, so the margin adjustment can be posted
 * and run later.
 */
package com.velnerex.view.itemView;

import android.view.View;

import com.velnerex.base.BaseFrameLayout;

class CircleItemDelayedTask implements Runnable
{
    final CircleItemView_ circleItemView;
    private final View anchorView;
    private final BaseFrameLayout parentLayout;

    CircleItemDelayedTask(CircleItemView_ circleItemView, View anchorView, BaseFrameLayout parentLayout)
    {
        this.circleItemView = circleItemView;
        this.anchorView = anchorView;
        this.parentLayout = parentLayout;
    }

    @Override
    public void run()
    {
        CircleItemView_.superAdjustCardMargin(circleItemView, this.anchorView, this.parentLayout);
    }
}
