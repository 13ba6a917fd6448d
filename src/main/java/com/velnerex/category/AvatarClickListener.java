/*
 * Forwards taps on the avatar image, where PersonDetailFragment.onViewChanged attaches it, to the
 * fragment's onAvatarClick.
 */
package com.velnerex.category;

import android.view.View;

@SuppressWarnings("all")
class AvatarClickListener implements View.OnClickListener {
    private final PersonDetailFragment fragment;

    AvatarClickListener(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onAvatarClick();
    }
}
