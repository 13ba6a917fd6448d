package com.velnerex.api;

/**
 * Task that forwards a callback and three ints to the dispatcher. The argument order must match the
 * dispatcher method. Any throwable goes to the default handler.
 */
class ApplyForJobTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final int soId;
  private final int nextId;

  ApplyForJobTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, int soId, int nextId)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
    this.soId = soId;
    this.nextId = nextId;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superApplyForJob(this.callback, this.id, this.soId, this.nextId);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
