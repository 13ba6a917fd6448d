package com.velnerex.api;

/**
 * Task that forwards a session and one string value to the dispatcher. Any throwable goes to the
 * default uncaught handler.
 */
class StringLoadTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final String value;

  StringLoadTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, String value)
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
      this.dispatcher.superDeleteMessages(this.session, this.value);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler rather than throwing them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
