package com.velnerex.api;

import com.velnerex.protocol.PublishPics;

/**
 * Runnable that hands a record and its PublishPics payload back to the dispatcher when run.
 */
class PublishPicsRunnable
  implements Runnable
{
  final RequestDispatcher dispatcher;
  private final RestManager.PicsCallback record;
  private final PublishPics pics;

  PublishPicsRunnable(RequestDispatcher dispatcher, RestManager.PicsCallback record, PublishPics pics)
  {
    this.dispatcher = dispatcher;
    this.record = record;
    this.pics = pics;
  }

  @Override
  public void run()
  {
    this.dispatcher.superHandlePicsResult(this.record, this.pics);
  }
}
