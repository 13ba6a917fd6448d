package com.velnerex.api;

/**
 * Task that forwards a session and a role int to the dispatcher. A throwable is passed to the
 * default uncaught handler.
 */
class IntPauseTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int role;

  IntPauseTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int role)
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
      this.dispatcher.superFetchIboleTomeOfJob(this.session, this.role);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler instead of propagating.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
