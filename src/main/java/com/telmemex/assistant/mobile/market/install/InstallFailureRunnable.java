/*
 * Posted to a handler to report a storage-shortage install failure to the callback, with
 * rootFailed false.
 */
package com.telmemex.assistant.mobile.market.install;

class InstallFailureRunnable implements Runnable
{
  final SilentInstallTask task;
  private final InstallCallback2 callback;

  InstallFailureRunnable(SilentInstallTask task, InstallCallback2 callback)
  {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public void run()
  {
    callback.onResult(false, "Failure [INSTALL_FAILED_INSUFFICIENT_STORAGE]");
  }
}
