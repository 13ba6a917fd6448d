package com.velnerex.api;

/**
 * Task that forwards a session with street, building and unit numbers to the dispatcher, in that
 * order. Any throwable goes to the default handler.
 */
class IntTripleTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int street;
  private final int buildingnum;
  private final int unitnum;

  IntTripleTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int street, int buildingnum, int unitnum)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.street = street;
    this.buildingnum = buildingnum;
    this.unitnum = unitnum;
  }

  @Override
  public void execute()
  {
    try
    {
      // The three ints are passed positionally, so their order here must match the dispatcher
      // method.
      this.dispatcher.superMakeFriends(this.session, this.street, this.buildingnum, this.unitnum);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
