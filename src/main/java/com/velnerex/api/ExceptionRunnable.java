package com.velnerex.api;

/**
 * Runnable that hands an exception and the session it belongs to back to the dispatcher, so it can
 * be handled later.
 */
class ExceptionRunnable implements Runnable
{
  final RequestDispatcher dispatcher;
  private final Exception error;
  private final RestManager.ProtocolCallback session;

  ExceptionRunnable(RequestDispatcher dispatcher, Exception error, RestManager.ProtocolCallback session)
  {
    this.dispatcher = dispatcher;
    this.error = error;
    this.session = session;
  }

  @Override
  public void run()
  {
    this.dispatcher.superHandleError(this.error, this.session);
  }
}
