package com.velnerex.api;

/**
 * Task that forwards a callback, an int id and a single string c to the dispatcher. Any
 * throwable is routed to the default uncaught handler.
 */
class RelayCircleTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final String c;

  RelayCircleTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, String c)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
    this.c = c;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superRelayCircle(this.callback, this.id, this.c);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default handler instead of leaving a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
