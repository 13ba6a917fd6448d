package com.velnerex.api;

/**
 * Task that forwards a session, a role int and a boolean flag to the dispatcher. Any throwable
 * goes to the default uncaught handler.
 */
class IntFlagTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int role;
  private final boolean flag;

  IntFlagTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int role, boolean flag)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.role = role;
    this.flag = flag;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superCollectJob(this.session, this.role, this.flag);
      return;
    }
    catch (Throwable e)
    {
      // Reports any failure through the default handler rather than throwing it out of a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
