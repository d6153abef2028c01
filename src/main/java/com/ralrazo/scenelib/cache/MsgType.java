/*
 * The all type is sent for the combined count request; comment, favor and sys also name the
 * per-type preference keys.
 */
package com.ralrazo.scenelib.cache;

public enum MsgType
{
  all,
  comment,
  favor,
  sys;
}
