package com.velnerex.api;

/**
 * Task that forwards a session and a role int to the dispatcher. Any throwable goes to the default
 * uncaught handler.
 */
class IntCloseTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int role;

  IntCloseTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int role)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.role = role;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchMiddlemen(this.session, this.role);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
