package com.velnerex.api;

/**
 * Task that forwards a callback and one string key to the dispatcher. Any throwable is routed to
 * the default uncaught handler.
 */
class UpdateSelfEvaluateTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final String key;

  UpdateSelfEvaluateTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback, String key)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.key = key;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superUpdateSelfEvaluate(this.callback, this.key);
      return;
    }
    catch (Throwable e)
    {
      // Reports any failure through the default handler rather than throwing it.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
