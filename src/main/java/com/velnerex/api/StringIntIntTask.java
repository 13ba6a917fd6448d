package com.velnerex.api;

/**
 * Task that forwards a session, a username and two page ints to the dispatcher, in that order. A
 * throwable goes to the default uncaught handler.
 */
class StringIntIntTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final String username;
  private final int page1;
  private final int page2;

  StringIntIntTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, String username, int page1, int page2)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.username = username;
    this.page1 = page1;
    this.page2 = page2;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchIboleEvents(this.session, this.username, this.page1, this.page2);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
