package com.velnerex.api;

/**
 * Task that forwards a session and one int mode to the dispatcher. A throwable is handed to the
 * default uncaught handler.
 */
class IntModeTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int mode;

  IntModeTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int mode)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.mode = mode;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchPraiseUsers(this.session, this.mode);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler instead of propagating them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
