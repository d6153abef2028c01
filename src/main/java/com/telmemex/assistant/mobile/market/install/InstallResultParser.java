package com.telmemex.assistant.mobile.market.install;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

/**
 * Interprets shell output, where index 0 is standard output and index 1 is error output.
 */
class InstallResultParser
implements InstallOutputListener
{
  InstallCallback2 callback;

  public InstallResultParser(InstallCallback2 paramInstallCallback2)
  {
    this.callback = paramInstallCallback2;
  }

  protected void onSuccess() {
  }

  protected void onFailure(String paramString) {
  }

  @Override
  public void onResult(String[] paramArrayOfString) {
    // Success is any occurrence of "Success" anywhere in standard output.
    if ((paramArrayOfString[0] != null) && (paramArrayOfString[0].indexOf("Success") != -1)) {
      onSuccess();
      this.callback.onSuccess();
    } else {
      // If both outputs are null and no success was seen, no callback is made.
      if (paramArrayOfString[1] != null) {
        // Report the first "Failure" line, or the whole output if there is none
        StringReader localStringReader = new StringReader(paramArrayOfString[1]);
        BufferedReader localBufferedReader = new BufferedReader(localStringReader);
        try {
          String str;
          do
            if ((str = localBufferedReader.readLine()) == null) {
              this.callback.onResult(false, paramArrayOfString[1]);
              return;
            }
          while (!str.contains("Failure"));
          // Subclass cleanup runs before the caller is notified.
          onFailure(str);
          this.callback.onResult(false, str); return;
        } catch (IOException localIOException) {
          localIOException.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onRootFailed()
  {
    // true here marks a root failure, as opposed to an install failure, which reports false.
    this.callback.onResult(true, "Root Not Pass");
  }
}
