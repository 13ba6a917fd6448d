/*
 * Click listener that calls openSelector on the select view for every click.
 */
package com.velnerex.view.itemView;

import android.view.View;

class SelectViewClickListener implements View.OnClickListener
{
    final SelectView_ selectView;

    SelectViewClickListener(SelectView_ selectView)
    {
        this.selectView = selectView;
    }

    @Override
    public void onClick(View v)
    {
        selectView.openSelector();
    }
}
