package com.velnerex.api;

/**
 * Task that forwards a session and a markers string to the dispatcher. Any throwable is routed to
 * the default uncaught handler.
 */
class StringPostTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final String markers;

  StringPostTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, String markers)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.markers = markers;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchNewUserSmsCode(this.session, this.markers);
      return;
    }
    catch (Throwable e)
    {
      // Reports any failure through the default handler instead of letting it leave a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
