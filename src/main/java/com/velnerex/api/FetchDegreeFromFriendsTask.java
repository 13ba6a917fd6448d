package com.velnerex.api;

/**
 * Task that forwards a callback with an id and a soId to the dispatcher. Any throwable is routed
 * to the default uncaught handler.
 */
class FetchDegreeFromFriendsTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final int soId;

  FetchDegreeFromFriendsTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, int soId)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
    this.soId = soId;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchDegreeFromFriends(this.callback, this.id, this.soId);
      return;
    }
    catch (Throwable e)
    {
      // Any failure goes to the default handler instead of leaving a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
