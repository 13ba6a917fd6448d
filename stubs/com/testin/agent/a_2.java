package com.testin.agent;

import android.content.Context;

/**
 * Stand-in for the crash reporting agent (Testin) under the name the app calls: its start hook.
 * No crash report service can be reached here, so starting it does nothing.
 */
public class a_2 {

    public static void a(Context context) {
    }
}
