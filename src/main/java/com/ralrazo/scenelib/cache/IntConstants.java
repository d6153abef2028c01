/*
 * Holds two mutable static ints, 1 and 2, under mode names.
 */
package com.ralrazo.scenelib.cache;

public class IntConstants
{
  public static int MODE_ONE = 1;
  public static int MODE_TWO = 2;
}
