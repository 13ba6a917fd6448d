/*
 * Click listener that starts the settings fragment's version check whenever the bound view is
 * tapped.
 */
package com.velnerex.main.profile;

import android.view.View;

class CheckVersionClickListener
    implements View.OnClickListener
{

    final SettingsFragment fragment;

    CheckVersionClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.checkVersion();
    }

}
