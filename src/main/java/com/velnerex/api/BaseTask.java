package com.velnerex.api;

/**
 * Task that forwards only the session to the dispatcher. Any throwable is routed to the default
 * uncaught handler.
 */
class BaseTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;

  BaseTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session)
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
      this.dispatcher.superFetchNewFriendsUserList(this.session);
      return;
    }
    catch (Throwable e)
    {
      // Routes any failure to the default handler instead of propagating it.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
