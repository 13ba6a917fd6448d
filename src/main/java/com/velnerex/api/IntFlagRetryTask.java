package com.velnerex.api;

/**
 * Task that forwards a session, an int mode and a boolean flag to the dispatcher. A throwable is
 * passed to the default uncaught handler.
 */
class IntFlagRetryTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int mode;
  private final boolean flag;

  IntFlagRetryTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int mode, boolean flag)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.mode = mode;
    this.flag = flag;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superSetUserCollected(this.session, this.mode, this.flag);
      return;
    }
    catch (Throwable e)
    {
      // Reports any failure through the default handler rather than propagating it.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
