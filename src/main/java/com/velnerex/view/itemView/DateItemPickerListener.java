/*
 * Click listener that calls showPicker on the date item view for every click it receives.
 */
package com.velnerex.view.itemView;

import android.view.View;

class DateItemPickerListener implements View.OnClickListener
{
    final DateItemView_ dateItemView;

    DateItemPickerListener(DateItemView_ dateItemView)
    {
        this.dateItemView = dateItemView;
    }

    @Override
    public void onClick(View v)
    {
        dateItemView.showPicker();
    }
}
