package com.velnerex.api;

/**
 * Task that forwards only the session to the dispatcher. A throwable is passed to the default
 * uncaught handler.
 */
class BaseSyncTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;

  BaseSyncTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchArticleTemplates(this.session);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler instead of propagating.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
