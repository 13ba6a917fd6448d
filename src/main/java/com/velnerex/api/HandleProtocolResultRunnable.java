package com.velnerex.api;

import com.velnerex.protocol.Protocol;

/**
 * Runnable that hands one protocol result for a callback back to the dispatcher, so the send can be
 * posted to another thread and run later.
 */
class HandleProtocolResultRunnable
  implements Runnable
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final Protocol protocol;

  HandleProtocolResultRunnable(RequestDispatcher dispatcher, RestManager.ProtocolCallback callback, Protocol protocol)
  {
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.protocol = protocol;
  }

  @Override
  public void run()
  {
    this.dispatcher.superHandleProtocolResult(this.callback, this.protocol);
  }
}
