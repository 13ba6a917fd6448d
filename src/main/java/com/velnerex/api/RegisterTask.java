package com.velnerex.api;

/**
 * Task that forwards a callback and two strings to the dispatcher. Any throwable is routed to the
 * default uncaught handler.
 */
class RegisterTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final String phone;
  private final String psw;

  RegisterTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback, String phone, String psw)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.phone = phone;
    this.psw = psw;
  }

  @Override
  public void execute()
  {
    try
    {
      // Both strings are passed positionally, so their order must match the dispatcher method.
      this.dispatcher.superRegister(this.callback, this.phone, this.psw);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default handler.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
