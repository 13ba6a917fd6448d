package com.velnerex.api;

/**
 * Task that forwards only the callback to the dispatcher. Any throwable is routed to the default
 * uncaught handler.
 */
class FetchUserListTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;

  FetchUserListTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchUserList(this.callback);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler instead of propagating.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
