package com.telmemex.assistant.mobile.market.install;

import com.telmemex.assistant.mobile.market.download.FileCache;
import com.telmemex.assistant.mobile.market.util.FileUtil2;

import java.io.File;

/**
 * Moves the temporary APK back to its original path unless a successful install asks for it to be
 * deleted.
 */
class RootInstallResultHandler extends InstallResultParser
{
  private final String apkPath;
  final SilentInstallTask task;
  private final boolean deleteOnSuccess;
  private final String targetPath;

  RootInstallResultHandler(SilentInstallTask paramSilentInstallTask, InstallCallback2 paramInstallCallback2, boolean paramBoolean, String paramString1, String paramString2) {
    super(paramInstallCallback2);
    this.task = paramSilentInstallTask;
    this.deleteOnSuccess = paramBoolean;
    // paramString1 is the temporary path the APK now sits at, and paramString2 is the path to
    // restore it to.
    this.apkPath = paramString1;
    this.targetPath = paramString2;
  }

  @Override
  protected void onSuccess()
  {
    if (this.deleteOnSuccess) {
      FileUtil2.deletePath(this.apkPath);
      // On deletion the cache entry for the original path is dropped too, so it does not refer to
      // a removed file.
      FileCache.remove(new File(this.targetPath));
    } else {
      FileUtil2.renameFile(this.apkPath, this.targetPath);
    }
    super.onSuccess();
  }

  @Override
  protected void onFailure(String paramString)
  {
    // The file is restored before the callback runs, so the callback can retry from the original
    // path.
    FileUtil2.renameFile(this.apkPath, this.targetPath);
    super.onFailure(paramString);
  }

  @Override
  public void onRootFailed()
  {
    FileUtil2.renameFile(this.apkPath, this.targetPath);
    super.onRootFailed();
  }
}
