/*
 * Maps install command output onto InstallCallback2: "Success" anywhere in outputs[0] gives
 * onSuccess, otherwise outputs[1] is scanned line by line for a failure, and a root failure is
 * reported with rootFailed true.
 */
package com.telmemex.assistant.mobile.market.install;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

class InstallResultParser
implements InstallOutputListener
{
  InstallCallback2 callback;

  public InstallResultParser(InstallCallback2 callback)
  {
    this.callback = callback;
  }

  /**
   * Empty hooks, called just before the callback on success or on a found Failure line, so
   * subclasses can act first.
   */
  protected void onSuccess() {
  }

  protected void onFailure(String failureLine) {
  }

  @Override
  public void onResult(String[] outputs) {
    // outputs[0] is checked first; outputs[1] is read only when it lacks "Success".
    if ((outputs[0] != null) && (outputs[0].indexOf("Success") != -1)) {
      onSuccess();
      this.callback.onSuccess();
    } else {
      if (outputs[1] != null) {
        // Report the first "Failure" line, or the whole output if there is none
        StringReader stringReader = new StringReader(outputs[1]);
        BufferedReader reader = new BufferedReader(stringReader);
        try {
          String line;
          do
            if ((line = reader.readLine()) == null) {
              this.callback.onResult(false, outputs[1]);
              return;
            }
          while (!line.contains("Failure"));
          onFailure(line);
          this.callback.onResult(false, line); return;
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onRootFailed()
  {
    this.callback.onResult(true, "Root Not Pass");
  }
}
