package com.velnerex.api;

/**
 * Task that forwards a session and two strings to the dispatcher. Any throwable is routed to the
 * default uncaught handler.
 */
class StringPairUpdateTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final String role;
  private final String period;

  StringPairUpdateTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, String role, String period)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.role = role;
    this.period = period;
  }

  @Override
  public void execute()
  {
    try
    {
      // Both strings are passed positionally, so their order must match the dispatcher method.
      this.dispatcher.superRegister(this.session, this.role, this.period);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default handler.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
