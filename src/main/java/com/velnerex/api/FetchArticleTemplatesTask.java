package com.velnerex.api;

/**
 * Task that forwards only the callback to the dispatcher. A throwable is passed to the default
 * uncaught handler.
 */
class FetchArticleTemplatesTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;

  FetchArticleTemplatesTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchArticleTemplates(this.callback);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler instead of propagating.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
