/*
 * Runnable that holds one object and, when run, hands it to the dispatcher's superDumpObject
 * without catching anything.
 */
package com.velnerex.api;

class DumpObjectRunnable
  implements Runnable
{
  final RequestDispatcher dispatcher;
  private final Object value;

  DumpObjectRunnable(RequestDispatcher dispatcher, Object value)
  {
    this.dispatcher = dispatcher;
    this.value = value;
  }

  @Override
  public void run()
  {
    this.dispatcher.superDumpObject(this.value);
  }
}
