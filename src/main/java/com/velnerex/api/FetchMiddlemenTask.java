package com.velnerex.api;

/**
 * Task that forwards a callback and an int id to the dispatcher. Any throwable goes to the default
 * uncaught handler.
 */
class FetchMiddlemenTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;

  FetchMiddlemenTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchMiddlemen(this.callback, this.id);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
