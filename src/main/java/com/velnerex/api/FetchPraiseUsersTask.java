package com.velnerex.api;

/**
 * Task that forwards a callback and one int id to the dispatcher. A throwable is handed to the
 * default uncaught handler.
 */
class FetchPraiseUsersTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;

  FetchPraiseUsersTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchPraiseUsers(this.callback, this.id);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler instead of propagating them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
