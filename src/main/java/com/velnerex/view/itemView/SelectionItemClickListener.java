/*
 * Click listener that calls openSelector on the selection item view for every click, regardless of
 * which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class SelectionItemClickListener implements View.OnClickListener
{
    final SelectionItemView_ selectionItemView;

    SelectionItemClickListener(SelectionItemView_ selectionItemView)
    {
        this.selectionItemView = selectionItemView;
    }

    @Override
    public void onClick(View v)
    {
        selectionItemView.openSelector();
    }
}
