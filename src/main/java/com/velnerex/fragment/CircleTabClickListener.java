/*
 * Click listener that switches the owning main fragment to its circle tab whenever the bound view
 * is tapped.
 */
package com.velnerex.fragment;

import android.view.View;

class CircleTabClickListener
    implements View.OnClickListener
{

    final AnnotatedMainFragment fragment;

    CircleTabClickListener(AnnotatedMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showCircleTab();
    }

}
