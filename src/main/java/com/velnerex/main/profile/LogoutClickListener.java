/*
 * Click listener that runs the settings fragment's logout whenever the bound view is tapped.
 */
package com.velnerex.main.profile;

import android.view.View;

class LogoutClickListener
    implements View.OnClickListener
{

    final SettingsFragment fragment;

    LogoutClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.logout();
    }

}
