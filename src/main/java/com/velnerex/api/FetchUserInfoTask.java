package com.velnerex.api;

/**
 * Task that forwards a callback and one int id to the dispatcher. A throwable is passed to the
 * default uncaught handler.
 */
class FetchUserInfoTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;

  FetchUserInfoTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id)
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
      this.dispatcher.superFetchUserInfo(this.callback, this.id);
      return;
    }
    catch (Throwable e)
    {
      // Routes any failure to the default handler instead of letting it leave a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
