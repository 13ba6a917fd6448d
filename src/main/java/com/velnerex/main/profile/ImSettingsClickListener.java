/*
 * Click listener that opens the settings fragment's chat settings whenever the bound view is
 * tapped.
 */
package com.velnerex.main.profile;

import android.view.View;

class ImSettingsClickListener
    implements View.OnClickListener
{

    final SettingsFragment fragment;

    ImSettingsClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openImSettings();
    }

}
