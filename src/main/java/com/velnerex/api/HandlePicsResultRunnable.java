package com.velnerex.api;

import com.velnerex.protocol.PublishPics;

/**
 * Runnable that hands a picsCallback and its PublishPics payload back to the dispatcher when run.
 */
class HandlePicsResultRunnable
  implements Runnable
{
  final RequestDispatcher dispatcher;
  private final RestManager.PicsCallback picsCallback;
  private final PublishPics pics;

  HandlePicsResultRunnable(RequestDispatcher dispatcher, RestManager.PicsCallback picsCallback, PublishPics pics)
  {
    this.dispatcher = dispatcher;
    this.picsCallback = picsCallback;
    this.pics = pics;
  }

  @Override
  public void run()
  {
    this.dispatcher.superHandlePicsResult(this.picsCallback, this.pics);
  }
}
