package com.velnerex.api;

/**
 * Task that forwards a session and four ints to the dispatcher. Despite their names, username,
 * referer and icon are ints here.
 */
class FourIntTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback session;
  private final int role;
  private final int username;
  private final int referer;
  private final int icon;

  FourIntTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback session, int role, int username, int referer, int icon)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.session = session;
    this.role = role;
    this.username = username;
    this.referer = referer;
    this.icon = icon;
  }

  @Override
  public void execute()
  {
    try
    {
      // All four ints are passed positionally, so reordering them would go unnoticed by the
      // compiler.
      this.dispatcher.superUpdateUserProfessional(this.session, this.role, this.username, this.referer, this.icon);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default handler.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
