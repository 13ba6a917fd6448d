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
  private final RestManager.ProtocolCallback session;
  private final Protocol protocol;

  SendProtocolRunnable(RequestDispatcher dispatcher, RestManager.ProtocolCallback session, Protocol protocol)
  {
    this.dispatcher = dispatcher;
    this.session = session;
    this.protocol = protocol;
  }

  @Override
  public void run()
  {
    this.dispatcher.superHandleProtocolResult(this.session, this.protocol);
  }
}
