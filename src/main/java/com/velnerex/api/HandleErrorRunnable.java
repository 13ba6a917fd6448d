package com.velnerex.api;

/**
 * Runnable that hands an exception and the callback it belongs to back to the dispatcher, so it can
 * be handled later.
 */
class HandleErrorRunnable implements Runnable
{
  final RequestDispatcher dispatcher;
  private final Exception error;
  private final RestManager.ProtocolCallback callback;

  HandleErrorRunnable(RequestDispatcher dispatcher, Exception error, RestManager.ProtocolCallback callback)
  {
    this.dispatcher = dispatcher;
    this.error = error;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    this.dispatcher.superHandleError(this.error, this.callback);
  }
}
