/*
 * Holds two private static values: delayMillis at 800 and enabled set to true.
 */
package com.IxleTix.xp.view;

public class ViewConfig {
    private static int delayMillis = 800;
    private static boolean enabled = true;
}
