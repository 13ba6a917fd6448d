package com.velnerex.api;

import com.velnerex.protocol.postObject.PostUserMobileInfos;

/**
 * Task that sends a callback and a PostUserMobileInfos object through the dispatcher when run. Any
 * throwable is routed to the default uncaught handler.
 */
class UploadUserMobileInfoTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final PostUserMobileInfos infos;

  UploadUserMobileInfoTask(RequestDispatcher dispatcher, String id, int delay, String serial, RestManager.ProtocolCallback callback, PostUserMobileInfos infos)
  {
    super(id, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.infos = infos;
  }

  @Override
  public void execute()
  {
    try
    {
      this.dispatcher.superUploadUserMobileInfo(this.callback, this.infos);
      return;
    }
    catch (Throwable e)
    {
      // Routes any failure to the default handler rather than letting it escape a().
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
