package com.velnerex.api;

/**
 * Task that forwards a session, a role int and a profiles string to the dispatcher. Any throwable
 * goes to the default uncaught handler.
 */
class IntStringSaveTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int role;
  private final String profiles;

  IntStringSaveTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int role, String profiles)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.role = role;
    this.profiles = profiles;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superPublishPerson(this.session, this.role, this.profiles);
      return;
    }
    catch (Throwable e)
    {
      // Routes any failure to the default handler instead of letting it escape a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
