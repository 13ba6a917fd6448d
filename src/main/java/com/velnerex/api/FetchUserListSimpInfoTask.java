package com.velnerex.api;

/**
 * Task that forwards a callback and a tag string to the dispatcher. A throwable is passed to
 * the default uncaught handler.
 */
class FetchUserListSimpInfoTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final String tag;

  FetchUserListSimpInfoTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback, String tag)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.tag = tag;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchUserListSimpInfo(this.callback, this.tag);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler rather than propagating them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
