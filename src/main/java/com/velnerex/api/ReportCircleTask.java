package com.velnerex.api;

/**
 * Task that forwards a callback, two ints and a string c to the dispatcher. The argument
 * order must match the dispatcher method. Any throwable goes to the default handler.
 */
class ReportCircleTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final int soId;
  private final String c;

  ReportCircleTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, int soId, String c)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
    this.soId = soId;
    this.c = c;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superReportCircle(this.callback, this.id, this.soId, this.c);
      return;
    }
    catch (Throwable e)
    {
      // Failures are routed to the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
