package com.velnerex.api;

/**
 * Runnable that hands one record back to the dispatcher when it is run.
 */
class RecordRunnable
  implements Runnable
{
  final RequestDispatcher dispatcher;
  private final RestManager.Record record;

  RecordRunnable(RequestDispatcher dispatcher, RestManager.Record record)
  {
    this.dispatcher = dispatcher;
    this.record = record;
  }

  @Override
  public void run()
  {
    RequestDispatcher.access$1000(this.dispatcher, this.record);
  }
}
