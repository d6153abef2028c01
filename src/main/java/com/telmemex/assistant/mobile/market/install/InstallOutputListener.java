/*
 * Receives the output of an install command, or notice that root failed.
 */
package com.telmemex.assistant.mobile.market.install;

public abstract interface InstallOutputListener
{
  public abstract void onResult(String[] outputs);

  public abstract void onRootFailed();
}
