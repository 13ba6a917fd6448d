/*
 * Click listener that forwards every click to the comment item's onHeadClick method, ignoring
 * which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CommentItemHeadClickListener implements View.OnClickListener
{
    final CommentItemView_ commentItemView;

    CommentItemHeadClickListener(CommentItemView_ commentItemView)
    {
        this.commentItemView = commentItemView;
    }

    @Override
    public void onClick(View v)
    {
        commentItemView.onHeadClick();
    }
}
