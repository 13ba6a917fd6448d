package com.velnerex.api;

/**
 * Task that forwards a session, a brand string and two ints to the dispatcher. Any throwable goes
 * to the default uncaught handler.
 */
class StringIntIntUpdateTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final String brand;
  private final int amount;
  private final int speed;

  StringIntIntUpdateTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, String brand, int amount, int speed)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.brand = brand;
    this.amount = amount;
    this.speed = speed;
  }

  @Override
  public void execute()
  {
    try
    {
      // The two ints are passed positionally, so swapping them would not be caught by the
      // compiler.
      this.dispatcher.superFetchCollectedEvents(this.session, this.brand, this.amount, this.speed);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
