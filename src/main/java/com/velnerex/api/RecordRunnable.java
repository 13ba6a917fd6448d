package com.velnerex.api;

/**
 * Runnable that hands one record back to the dispatcher when it is run.
 */
class RecordRunnable
  implements Runnable
{
  final RequestDispatcher dispatcher;
  private final RestManager.PicsCallback record;

  RecordRunnable(RequestDispatcher dispatcher, RestManager.PicsCallback record)
  {
    this.dispatcher = dispatcher;
    this.record = record;
  }

  @Override
  public void run()
  {
    this.dispatcher.superOnPrepareStart(this.record);
  }
}
