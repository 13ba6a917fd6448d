package com.velnerex.api;

/**
 * Task that forwards a callback and a nickname string to the dispatcher. Any throwable goes to the
 * default uncaught handler.
 */
class FetchMessagesTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final String nickname;

  FetchMessagesTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback, String nickname)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.nickname = nickname;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchMessages(this.callback, this.nickname);
      return;
    }
    catch (Throwable e)
    {
      // Failures are reported through the default handler rather than thrown to the caller.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
