package com.velnerex.api;

/**
 * Task that forwards a session and a username string to the dispatcher. Any throwable goes to the
 * default uncaught handler.
 */
class StringDispatchTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final String username;

  StringDispatchTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, String username)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.username = username;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchMessages(this.session, this.username);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown to the caller.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
