/*
 * Callback that receives a loaded message count.
 */
package com.ralrazo.scenelib.cache;

public abstract interface CountCallback
{
  public abstract void onCountLoaded(int count);
}
