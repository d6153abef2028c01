/*
 * Holds three style resource ids, filled by ResourceIds2.loadResourceIds at runtime.
 */
package com.nd.commplatform.promot_obf;

public final class StyleIds2 {

    public static int screenshotDialog;
    public static int titleBarButton;
    public static int titleBarLabel;
}
