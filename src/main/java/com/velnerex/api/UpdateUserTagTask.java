package com.velnerex.api;

/**
 * Task that carries a callback, an int id and a tag into the dispatcher when its base class runs
 * it. Nothing it throws escapes a().
 */
class UpdateUserTagTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final String tag;

  UpdateUserTagTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, String tag)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
    this.tag = tag;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superUpdateUserTag(this.callback, this.id, this.tag);
      return;
    }
    catch (Throwable e)
    {
      // Any throwable, errors included, goes to the default handler so a failure in the call never
      // surfaces as a normal return.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
