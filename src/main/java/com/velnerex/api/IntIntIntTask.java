package com.velnerex.api;

/**
 * Task that forwards a session and three ints to the dispatcher. The argument order must match the
 * dispatcher method. Any throwable goes to the default handler.
 */
class IntIntIntTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int track;
  private final int stop;
  private final int line;

  IntIntIntTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int track, int stop, int line)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.track = track;
    this.stop = stop;
    this.line = line;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superApplyForJob(this.session, this.track, this.stop, this.line);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
