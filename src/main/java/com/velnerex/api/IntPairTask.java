package com.velnerex.api;

/**
 * Task that forwards a session with a role and a period to the dispatcher. Any throwable is routed
 * to the default uncaught handler.
 */
class IntPairTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int role;
  private final int period;

  IntPairTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int role, int period)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.role = role;
    this.period = period;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchDegreeFromFriends(this.session, this.role, this.period);
      return;
    }
    catch (Throwable e)
    {
      // Any failure goes to the default handler instead of leaving a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
