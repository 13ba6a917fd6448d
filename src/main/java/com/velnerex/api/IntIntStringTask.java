package com.velnerex.api;

/**
 * Task that forwards a session, two ints and a location string to the dispatcher. The argument
 * order must match the dispatcher method. Any throwable goes to the default handler.
 */
class IntIntStringTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int area;
  private final int zone;
  private final String location;

  IntIntStringTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int area, int zone, String location)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.area = area;
    this.zone = zone;
    this.location = location;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superReportCircle(this.session, this.area, this.zone, this.location);
      return;
    }
    catch (Throwable e)
    {
      // Failures are routed to the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
