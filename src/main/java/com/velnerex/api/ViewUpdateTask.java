package com.velnerex.api;

import android.view.View;

/**
 * Task that forwards a record, three strings and a View to the dispatcher. It holds the View until
 * the task runs. Any throwable goes to the default uncaught handler.
 */
class ViewUpdateTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.PicsCallback record;
  private final String username;
  private final String referer;
  private final String icon;
  private final View view;

  ViewUpdateTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.PicsCallback record, String username, String referer, String icon, View view)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.record = record;
    this.username = username;
    this.referer = referer;
    this.icon = icon;
    this.view = view;
  }

  @Override
  public void execute()
  {
    try
    {
      // The three strings share one type, so their order must match the dispatcher method exactly.
      this.dispatcher.superUploadPicture(this.record, this.username, this.referer, this.icon, this.view);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
