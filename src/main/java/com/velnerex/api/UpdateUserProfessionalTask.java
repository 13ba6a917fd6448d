package com.velnerex.api;

/**
 * Task that forwards a callback and four ints to the dispatcher.
 */
class UpdateUserProfessionalTask extends org.androidannotations.api.BackgroundExecutor.Task
{
  final RequestDispatcher dispatcher;
  private final RestManager.ProtocolCallback callback;
  private final int id;
  private final int id2;
  private final int id3;
  private final int id4;

  UpdateUserProfessionalTask(RequestDispatcher dispatcher, String taskId, int delay, String serial, RestManager.ProtocolCallback callback, int id, int id2, int id3, int id4)
  {
    super(taskId, delay, serial);
    this.dispatcher = dispatcher;
    this.callback = callback;
    this.id = id;
    this.id2 = id2;
    this.id3 = id3;
    this.id4 = id4;
  }

  @Override
  public void execute()
  {
    try
    {
      // All four ints are passed positionally, so reordering them would go unnoticed by the
      // compiler.
      this.dispatcher.superUpdateUserProfessional(this.callback, this.id, this.id2, this.id3, this.id4);
      return;
    }
    catch (Throwable e)
    {
      // Failures go to the default handler.
      Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
    }
  }
}
