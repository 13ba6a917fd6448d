package com.velnerex.api;

/**
 * Task that forwards only the session to the dispatcher. Any throwable is routed to the default
 * uncaught handler.
 */
class ClearTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;

  ClearTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchUserList(this.session);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler instead of propagating.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
