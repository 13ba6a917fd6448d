package com.velnerex.api;

/**
 * Runnable that hands one picsCallback back to the dispatcher when it is run.
 */
class OnPrepareStartRunnable
  implements Runnable
{
  final RequestDispatcher dispatcher;
  private final RestManager.PicsCallback picsCallback;

  OnPrepareStartRunnable(RequestDispatcher dispatcher, RestManager.PicsCallback picsCallback)
  {
    this.dispatcher = dispatcher;
    this.picsCallback = picsCallback;
  }

  @Override
  public void run()
  {
    this.dispatcher.superOnPrepareStart(this.picsCallback);
  }
}
