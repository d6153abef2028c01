/*
 * One-method interface: implementers supply onTrigger, which takes and returns nothing.
 */
package com.ralrazo.scenelib.customeview;

public interface Callback {
  void onTrigger();
}
