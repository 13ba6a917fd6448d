package com.velnerex.api;

/**
 * Runnable that hands an exception and the session it belongs to back to the dispatcher, so it can
 * be handled later.
 */
class ExceptionRunnable implements Runnable
{
  final RequestDispatcher dispatcher;
  private final Exception error;
  private final RestManager.Session session;

  ExceptionRunnable(RequestDispatcher dispatcher, Exception error, RestManager.Session session)
  {
    this.dispatcher = dispatcher;
    this.error = error;
    this.session = session;
  }

  @Override
  public void run()
  {
    RequestDispatcher.access$3300(this.dispatcher, this.error, this.session);
  }
}
