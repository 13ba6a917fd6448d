package com.velnerex.api;

/**
 * Task that forwards a callback, an int id and a string c to the dispatcher. Any throwable
 * goes to the default uncaught handler.
 */
class PublishPersonTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final String c;

  PublishPersonTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, String c)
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
      this.dispatcher.superPublishPerson(this.callback, this.id, this.c);
      return;
    }
    catch (Throwable e)
    {
      // Routes any failure to the default handler instead of letting it escape a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
