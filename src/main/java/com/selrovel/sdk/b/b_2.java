/*
 * Shows an Android toast built from the context, text and duration captured at construction, each
 * time run is called.
 */
package com.selrovel.sdk.b;

import android.content.Context;
import android.widget.Toast;

class b_2 implements Runnable {
	private final Context a;
	private final String b;
	private final int c;

	b_2(Context context, String text, int duration) {
		a = context;
		b = text;
		c = duration;
	}

	@Override
	public void run() {
		Toast.makeText(a, b, c).show();
	}
}
