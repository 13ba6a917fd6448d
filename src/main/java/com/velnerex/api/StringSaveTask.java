package com.velnerex.api;

/**
 * Task that forwards a session and a markers string to the dispatcher. A throwable is passed to
 * the default uncaught handler.
 */
class StringSaveTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final String markers;

  StringSaveTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, String markers)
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
      this.dispatcher.superFetchUserListSimpInfo(this.session, this.markers);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler rather than propagating them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
