/*
 * Forwards taps on the card container, attached in PersonDetailFragment.onViewChanged, to
 * onContainerClick, which opens the same user info as the avatar.
 */
package com.velnerex.category;

import android.view.View;

@SuppressWarnings("all")
class ContainerClickListener implements View.OnClickListener {
    private final PersonDetailFragment fragment;

    ContainerClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onContainerClick();
    }
}
