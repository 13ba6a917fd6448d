package com.velnerex.category;

import android.view.View;

@SuppressWarnings("all")
class ShareClickListener3 implements View.OnClickListener {
    private final PersonDetailFragment fragment;

    ShareClickListener3(PersonDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(android.view.View view) {
        fragment.onShareClick();
    }
}
