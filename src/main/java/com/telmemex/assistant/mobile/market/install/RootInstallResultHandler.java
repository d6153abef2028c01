/*
 * Extends InstallResultParser to handle the APK file that SilentInstallTask moved aside before a
 * root install. Failure and missing root both rename it back. Success either deletes it and
 * removes the original path from FileCache, or renames it back, depending on deleteOnSuccess. The
 * file work runs before the parent's hook, and so before the callback.
 */
package com.telmemex.assistant.mobile.market.install;

import com.telmemex.assistant.mobile.market.download.FileCache;
import com.telmemex.assistant.mobile.market.util.FileUtil2;

import java.io.File;

class RootInstallResultHandler extends InstallResultParser
{
  private final String apkPath;
  final SilentInstallTask task;
  private final boolean deleteOnSuccess;
  private final String targetPath;

  RootInstallResultHandler(SilentInstallTask task, InstallCallback2 callback, boolean deleteOnSuccess, String apkPath, String targetPath) {
    super(callback);
    this.task = task;
    this.deleteOnSuccess = deleteOnSuccess;
    // apkPath is the temporary path the APK now sits at, and targetPath is the path to
    // restore it to.
    this.apkPath = apkPath;
    this.targetPath = targetPath;
  }

  @Override
  protected void onSuccess()
  {
    if (this.deleteOnSuccess) {
      FileUtil2.deletePath(this.apkPath);
      FileCache.remove(new File(this.targetPath));
    } else {
      FileUtil2.renameFile(this.apkPath, this.targetPath);
    }
    super.onSuccess();
  }

  @Override
  protected void onFailure(String failureLine)
  {
    FileUtil2.renameFile(this.apkPath, this.targetPath);
    super.onFailure(failureLine);
  }

  @Override
  public void onRootFailed()
  {
    FileUtil2.renameFile(this.apkPath, this.targetPath);
    super.onRootFailed();
  }
}
