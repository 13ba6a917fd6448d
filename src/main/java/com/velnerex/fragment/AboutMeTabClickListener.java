/*
 * Click listener that switches the owning main fragment to its about-me tab whenever the bound
 * view is tapped.
 */
package com.velnerex.fragment;

import android.view.View;

class AboutMeTabClickListener
    implements View.OnClickListener
{

    final AnnotatedMainFragment fragment;

    AboutMeTabClickListener(AnnotatedMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showAboutMeTab();
    }

}
