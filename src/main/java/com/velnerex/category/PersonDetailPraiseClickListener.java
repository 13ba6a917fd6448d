/*
 * Forwards taps on the praise icon, attached in PersonDetailFragment.onViewChanged, to
 * onPraiseClick, which calls the superclass praise action.
 */
package com.velnerex.category;

import android.view.View;

@SuppressWarnings("all")
class PersonDetailPraiseClickListener implements View.OnClickListener {
    private final PersonDetailFragment fragment;

    PersonDetailPraiseClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onPraiseClick();
    }
}
