package com.velnerex.api;

/**
 * Task that forwards only the session to the dispatcher. A throwable is passed to the default
 * uncaught handler.
 */
class ResumeTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;

  ResumeTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session)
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
      this.dispatcher.superFetchReports(this.session);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler instead of propagating them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
