package com.velnerex.api;

import com.velnerex.protocol.Protocol;

/**
 * Runnable that hands one protocol send for a session back to the dispatcher, so the send can be
 * posted to another thread and run later.
 */
class SendProtocolRunnable
  implements Runnable
{
  final RequestDispatcher dispatcher;
  private final RestManager.Session session;
  private final Protocol protocol;

  SendProtocolRunnable(RequestDispatcher dispatcher, RestManager.Session session, Protocol protocol)
  {
    this.dispatcher = dispatcher;
    this.session = session;
    this.protocol = protocol;
  }

  @Override
  public void run()
  {
    RequestDispatcher.access$2400(this.dispatcher, this.session, this.protocol);
  }
}
