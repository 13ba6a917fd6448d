package com.velnerex.api;

/**
 * Task that forwards a session, a role int and a profiles string to the dispatcher. A throwable is
 * passed to the default uncaught handler.
 */
class IntStringTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int role;
  private final String profiles;

  IntStringTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int role, String profiles)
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
      this.dispatcher.superAcceptRecommendFriends(this.session, this.role, this.profiles);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler instead of propagating them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
