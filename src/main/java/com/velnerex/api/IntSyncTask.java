package com.velnerex.api;

/**
 * Task that forwards a session and a role int to the dispatcher. Any throwable is routed to the
 * default uncaught handler.
 */
class IntSyncTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int role;

  IntSyncTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int role)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.role = role;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchJobReqEvents(this.session, this.role);
      return;
    }
    catch (Throwable e)
    {
      // Routes any failure to the default handler instead of letting it escape.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
