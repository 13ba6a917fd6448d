package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that shows the date picker of the date row.
 */
class DateItemPickerListener implements View.OnClickListener
{
    final DateItemView_ dateItemView;

    DateItemPickerListener(DateItemView_ paramDateItemView_)
    {
        this.dateItemView = paramDateItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        dateItemView.showPicker();
    }
}
