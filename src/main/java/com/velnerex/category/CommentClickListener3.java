package com.velnerex.category;

import android.view.View;

@SuppressWarnings("all")
class CommentClickListener3 implements View.OnClickListener {
    private final PersonDetailFragment fragment;

    CommentClickListener3(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onCommentClick();
    }
}
