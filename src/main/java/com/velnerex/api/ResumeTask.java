package com.velnerex.api;

/**
 * Task that forwards only the session to the dispatcher. A throwable is passed to the default
 * uncaught handler.
 */
class ResumeTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.Session session;

  ResumeTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.Session session)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
  }

  @Override
  public void execute()
  {
    try
    {
      RequestDispatcher.access$6800(this.dispatcher, this.session);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler instead of propagating them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
