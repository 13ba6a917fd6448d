/*
 * Settings screen that loads its preferences from the setting XML resource and stores them in the
 * shared preferences file named by prefsFileName.
 */
package com.velnerex.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.velnerex.R;

/**
 * Setting
 */
public class PrefsActivity extends PreferenceActivity {

    public static String prefsFileName = "MyPrefs";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getPreferenceManager().setSharedPreferencesName(prefsFileName); // must be set before preferences are added
        this.addPreferencesFromResource(R.xml.setting);
    }
}
