package com.velnerex.api;

/**
 * Task that forwards a callback, a string c and two ints to the dispatcher. Any throwable goes
 * to the default uncaught handler.
 */
class FetchCollectedEventsTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final String c;
  private final int id;
  private final int nextId;

  FetchCollectedEventsTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, String c, int id, int nextId)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.c = c;
    this.id = id;
    this.nextId = nextId;
  }

  @Override
  public void execute()
  {
    try
    {
      // The two ints are passed positionally, so swapping them would not be caught by the
      // compiler.
      this.dispatcher.superFetchCollectedEvents(this.callback, this.c, this.id, this.nextId);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
