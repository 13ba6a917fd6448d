package com.velnerex.api;

/**
 * Task that forwards a callback, a func string and two ints to the dispatcher, in that order. A
 * throwable goes to the default uncaught handler.
 */
class FetchIboleEventsTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final String func;
  private final int id;
  private final int soId;

  FetchIboleEventsTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, String func, int id, int soId)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.func = func;
    this.id = id;
    this.soId = soId;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchIboleEvents(this.callback, this.func, this.id, this.soId);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
