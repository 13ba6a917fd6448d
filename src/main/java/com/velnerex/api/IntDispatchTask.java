package com.velnerex.api;

/**
 * Task that forwards a session and one int mode to the dispatcher. A throwable is passed to the
 * default uncaught handler.
 */
class IntDispatchTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int mode;

  IntDispatchTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int mode)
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
      this.dispatcher.superFetchUserInfo(this.session, this.mode);
      return;
    }
    catch (Throwable e)
    {
      // Routes any failure to the default handler instead of letting it leave a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
