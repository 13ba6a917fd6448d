package com.velnerex.api;

import android.view.View;

/**
 * Task that forwards a picsCallback, three strings and a View to the dispatcher. It holds the View until
 * the task runs. Any throwable goes to the default uncaught handler.
 */
class UploadPictureTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.PicsCallback picsCallback;
  private final String extension;
  private final String picDate;
  private final String picType;
  private final View view;

  UploadPictureTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.PicsCallback picsCallback, String extension, String picDate, String picType, View view)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.picsCallback = picsCallback;
    this.extension = extension;
    this.picDate = picDate;
    this.picType = picType;
    this.view = view;
  }

  @Override
  public void execute()
  {
    try
    {
      // The three strings share one type, so their order must match the dispatcher method exactly.
      this.dispatcher.superUploadPicture(this.picsCallback, this.extension, this.picDate, this.picType, this.view);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
