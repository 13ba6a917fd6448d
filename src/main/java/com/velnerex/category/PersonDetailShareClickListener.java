/*
 * Forwards taps on the share icon, attached in PersonDetailFragment.onViewChanged, to
 * onShareClick, which calls the superclass share action.
 */
package com.velnerex.category;

import android.view.View;

@SuppressWarnings("all")
class PersonDetailShareClickListener implements View.OnClickListener {
    private final PersonDetailFragment fragment;

    PersonDetailShareClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onShareClick();
    }
}
