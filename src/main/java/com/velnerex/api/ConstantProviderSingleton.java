/*
 * Lazily builds one shared provider and keeps it in a static field, storing the application
 * context rather than the caller's own context.
 */
package com.velnerex.api;

import android.content.Context;

public final class ConstantProviderSingleton extends ConstantProvider
{
  private static ConstantProviderSingleton instance;
  private Context context;

  private ConstantProviderSingleton(Context context)
  {
    this.context = context;
  }

  public static ConstantProviderSingleton getInstance(Context context)
  {
    if (instance == null)
    {
      // Clears the current view notifier for the duration of construction and puts the saved one back
      // afterwards.
      org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(null);
      // Using the application context keeps the shared instance from holding on to the activity or
      // service that made the first call.
      instance = new ConstantProviderSingleton(context.getApplicationContext());
      instance.initialize();
      org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }
    // Later calls return this first instance and ignore their context argument.
    return instance;
  }

  private void initialize()
  {
  }
}
