package com.velnerex.api;

/**
 * Task that forwards a session, a role int and a single profile string to the dispatcher. Any
 * throwable is routed to the default uncaught handler.
 */
class IntStringUpdateTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int role;
  private final String profile;

  IntStringUpdateTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int role, String profile)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.role = role;
    this.profile = profile;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superRelayCircle(this.session, this.role, this.profile);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default handler instead of leaving a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
