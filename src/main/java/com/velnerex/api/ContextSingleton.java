/*
 * Lazily builds one shared RequestInterceptor whose inherited sessionProvider is filled from
 * ConstantProviderSingleton on first use.
 */
package com.velnerex.api;

import org.androidannotations.api.view.OnViewChangedNotifier;

import android.content.Context;

public final class ContextSingleton extends RequestInterceptor {

	private static ContextSingleton instance;

	private Context context;

	private ContextSingleton(Context ctx) {
		this.context = ctx;
	}

	public static ContextSingleton getInstance(Context ctx) {
		// Later calls return the first instance and ignore their ctx.
		if (instance == null) {
			// no view notifier is active while the singleton is created
			OnViewChangedNotifier previousNotifier = OnViewChangedNotifier
					.replaceNotifier(null);
			// Keeps the application context, not ctx itself, so the lasting instance holds no
			// shorter-lived context.
			instance = new ContextSingleton(ctx.getApplicationContext());
			instance.init();
			OnViewChangedNotifier.replaceNotifier(previousNotifier);
		}
		return instance;
	}

	private void init() {
		sessionProvider = ConstantProviderSingleton.getInstance(
				this.context);
	}

}
