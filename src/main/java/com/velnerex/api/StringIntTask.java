package com.velnerex.api;

/**
 * Task that carries a session, an int mode and a tag into the dispatcher when its base class runs
 * it. Nothing it throws escapes a().
 */
class StringIntTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int mode;
  private final String tag;

  StringIntTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int mode, String tag)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.mode = mode;
    this.tag = tag;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superUpdateUserTag(this.session, this.mode, this.tag);
      return;
    }
    catch (Throwable e)
    {
      // Any throwable, errors included, goes to the default handler so a failure in the call never
      // surfaces as a normal return.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
