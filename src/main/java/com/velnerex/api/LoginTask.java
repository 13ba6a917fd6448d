package com.velnerex.api;

/**
 * Task that forwards a callback with a username and password to the dispatcher. Any throwable goes
 * to the default uncaught handler.
 */
class LoginTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final String username;
  private final String password;

  LoginTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback, String username, String password)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.username = username;
    this.password = password;
  }

  @Override
  public void execute()
  {
    try
    {
      // Both strings are passed positionally, so swapping them would silently send wrong values.
      this.dispatcher.superLogin(this.callback, this.username, this.password);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default handler.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
