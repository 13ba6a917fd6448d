package com.velnerex.api;

/**
 * Task that passes a session and two ints to the dispatcher when run. Any throwable is routed to
 * the default uncaught handler.
 */
class IntIntTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int number;
  private final int age;

  IntIntTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int number, int age)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.number = number;
    this.age = age;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superMakeFriendsForSearch(this.session, this.number, this.age);
      return;
    }
    catch (Throwable e)
    {
      // Throwables are reported through the default handler instead of propagating out of a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
