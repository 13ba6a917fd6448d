/*
 * Click listener that opens the settings fragment's about-us view whenever the bound view is
 * tapped.
 */
package com.velnerex.main.profile;

import android.view.View;

class AboutUsClickListener
    implements View.OnClickListener
{

    final SettingsFragment fragment;

    AboutUsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.showAboutUs();
    }

}
