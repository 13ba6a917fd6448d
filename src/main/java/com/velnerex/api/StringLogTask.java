package com.velnerex.api;

/**
 * Task that forwards a session and one string value to the dispatcher. Any throwable is routed to
 * the default uncaught handler.
 */
class StringLogTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final String value;

  StringLogTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, String value)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.value = value;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superUpdateSelfEvaluate(this.session, this.value);
      return;
    }
    catch (Throwable e)
    {
      // Reports any failure through the default handler rather than throwing it.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
