package com.velnerex.api;

/**
 * Task that forwards a callback and an int id to the dispatcher. Any throwable is routed to the
 * default uncaught handler.
 */
class FetchUserTagsTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;

  FetchUserTagsTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id)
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
      this.dispatcher.superFetchUserTags(this.callback, this.id);
      return;
    }
    catch (Throwable e)
    {
      // Routes any failure to the default handler instead of letting it escape.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
