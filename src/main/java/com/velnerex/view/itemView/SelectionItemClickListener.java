package com.velnerex.view.itemView;

import android.view.View;

/**
 * Click handler that opens the selector of the selection row.
 */
class SelectionItemClickListener implements View.OnClickListener
{
    final SelectionItemView_ selectionItemView;

    SelectionItemClickListener(SelectionItemView_ paramSelectionItemView_)
    {
        this.selectionItemView = paramSelectionItemView_;
    }

    @Override
    public void onClick(View paramView)
    {
        selectionItemView.openSelector();
    }
}
