package com.velnerex.api;

/**
 * Task that forwards a callback, an int id and a boolean flag to the dispatcher. Any throwable
 * goes to the default uncaught handler.
 */
class CollectJobTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final boolean flag;

  CollectJobTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, boolean flag)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
    this.flag = flag;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superCollectJob(this.callback, this.id, this.flag);
      return;
    }
    catch (Throwable e)
    {
      // Reports any failure through the default handler rather than throwing it out of a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
