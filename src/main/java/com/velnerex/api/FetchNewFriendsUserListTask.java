package com.velnerex.api;

/**
 * Task that forwards only the callback to the dispatcher. Any throwable is routed to the default
 * uncaught handler.
 */
class FetchNewFriendsUserListTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;

  FetchNewFriendsUserListTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback)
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
      this.dispatcher.superFetchNewFriendsUserList(this.callback);
      return;
    }
    catch (Throwable e)
    {
      // Routes any failure to the default handler instead of propagating it.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
