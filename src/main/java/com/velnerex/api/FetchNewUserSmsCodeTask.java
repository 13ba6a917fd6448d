package com.velnerex.api;

/**
 * Task that forwards a callback and a code string to the dispatcher. Any throwable is routed to
 * the default uncaught handler.
 */
class FetchNewUserSmsCodeTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final String code;

  FetchNewUserSmsCodeTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback, String code)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.code = code;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superFetchNewUserSmsCode(this.callback, this.code);
      return;
    }
    catch (Throwable e)
    {
      // Reports any failure through the default handler instead of letting it leave a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
