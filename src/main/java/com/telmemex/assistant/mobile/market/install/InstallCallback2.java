/*
 * Receives an install outcome: success, or a failure message with a root flag.
 */
package com.telmemex.assistant.mobile.market.install;

public abstract interface InstallCallback2
{
  public abstract void onSuccess();

  public abstract void onResult(boolean rootFailed, String message);
}
