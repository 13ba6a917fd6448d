package com.velnerex.api;

/**
 * Task that forwards a session and one int mode to the dispatcher. Any throwable goes to the
 * default uncaught handler.
 */
class IntRetryTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int mode;

  IntRetryTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int mode)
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
      this.dispatcher.superFetchShareCircleMessage(this.session, this.mode);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
