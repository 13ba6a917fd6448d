/*
 * Click listener that forwards every click to the comment item's onNameClick method, ignoring
 * which view was clicked.
 */
package com.velnerex.view.itemView;

import android.view.View;

class CommentItemNameClickListener implements View.OnClickListener
{
    final CommentItemView_ commentItemView;

    CommentItemNameClickListener(CommentItemView_ commentItemView)
    {
        this.commentItemView = commentItemView;
    }

    @Override
    public void onClick(View v)
    {
        commentItemView.onNameClick();
    }
}
