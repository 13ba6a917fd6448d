package com.velnerex.api;

/**
 * Task that forwards a callback and an int id to the dispatcher. A throwable is passed to the
 * default uncaught handler.
 */
class FetchIboleTomeOfJobTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;

  FetchIboleTomeOfJobTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id)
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
      this.dispatcher.superFetchIboleTomeOfJob(this.callback, this.id);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler instead of propagating.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
