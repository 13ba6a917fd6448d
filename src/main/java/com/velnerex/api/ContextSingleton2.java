package com.velnerex.api;

import android.content.Context;

/**
 * Lazily created single instance that keeps the application context. It keeps no activity context.
 */
public final class ContextSingleton2 extends ConstantProvider
{
  private static ContextSingleton2 instance;
  private Context context;

  private ContextSingleton2(Context context)
  {
    this.context = context;
  }

  public static ContextSingleton2 getInstance(Context context)
  {
    // The null check is not synchronized, so two threads calling at once could each build an
    // instance.
    if (instance == null)
    {
      // Clears a c_2 value for the duration of construction and puts the saved one back
      // afterwards.
      org.androidannotations.api.view.OnViewChangedNotifier previous = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier((org.androidannotations.api.view.OnViewChangedNotifier) null);
      // The application context is stored so the singleton does not hold on to the caller's
      // activity.
      instance = new ContextSingleton2(context.getApplicationContext());
      instance.initialize();
      org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previous);
    }
    return instance;
  }

  private void initialize()
  {
  }
}
