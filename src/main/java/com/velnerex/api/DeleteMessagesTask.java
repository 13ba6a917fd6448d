package com.velnerex.api;

/**
 * Task that forwards a callback and one string c to the dispatcher. Any throwable goes to the
 * default uncaught handler.
 */
class DeleteMessagesTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final String c;

  DeleteMessagesTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback, String c)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.c = c;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superDeleteMessages(this.callback, this.c);
      return;
    }
    catch (Throwable e)
    {
      // Reports failures through the default handler rather than throwing them.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
