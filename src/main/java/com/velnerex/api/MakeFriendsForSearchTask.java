package com.velnerex.api;

/**
 * Task that passes a callback and two ints to the dispatcher when run. Any throwable is routed to
 * the default uncaught handler.
 */
class MakeFriendsForSearchTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final int otherId;

  MakeFriendsForSearchTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, int otherId)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
    this.otherId = otherId;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superMakeFriendsForSearch(this.callback, this.id, this.otherId);
      return;
    }
    catch (Throwable e)
    {
      // Throwables are reported through the default handler instead of propagating out of a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
