/*
 * Forwards taps on the comment icon, attached in PersonDetailFragment.onViewChanged, to
 * onCommentClick, which calls the superclass comment action.
 */
package com.velnerex.category;

import android.view.View;

@SuppressWarnings("all")
class PersonDetailCommentClickListener implements View.OnClickListener {
    private final PersonDetailFragment fragment;

    PersonDetailCommentClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onCommentClick();
    }
}
