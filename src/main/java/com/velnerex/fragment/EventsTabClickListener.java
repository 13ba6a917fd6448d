/*
 * Click listener that switches the owning main fragment to its events tab whenever the bound view
 * is tapped.
 */
package com.velnerex.fragment;

import android.view.View;

class EventsTabClickListener
    implements View.OnClickListener
{

    final AnnotatedMainFragment fragment;

    EventsTabClickListener(AnnotatedMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showEventsTab();
    }

}
