/*
 * Subclass of ParametersMap that getInstance_ builds once from the application context and keeps
 * in a static field. On the first call it clears the annotation notifier, constructs and runs
 * init_, then restores the previous notifier.
 */
package com.velnerex.protocol.parameter;

import android.content.Context;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ParametersMap_ extends ParametersMap {
	private ParametersMap_(Context context) {
		context_ = context;
	}
	private Context context_;
	public static ParametersMap_ getInstance_(
			Context context) {
		if (instance_ == null) {
			OnViewChangedNotifier previousContext = OnViewChangedNotifier
					.replaceNotifier(null);
			instance_ = new ParametersMap_(context
					.getApplicationContext());
			instance_.init_();
			OnViewChangedNotifier.replaceNotifier(previousContext);
		}
		return instance_;
	}

	private void init_() {
	}

	private static ParametersMap_ instance_;
}
