package com.velnerex.api;

/**
 * Task that forwards a callback, an int id and a string c to the dispatcher. A throwable is
 * passed to the default uncaught handler.
 */
class AcceptRecommendFriendsTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final String c;

  AcceptRecommendFriendsTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, String c)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
    this.c = c;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superAcceptRecommendFriends(this.callback, this.id, this.c);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler instead of propagating them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
