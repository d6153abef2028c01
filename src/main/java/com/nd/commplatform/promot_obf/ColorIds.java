/*
 * Holds a color resource id, filled by ResourceIds2.loadResourceIds at runtime.
 */
package com.nd.commplatform.promot_obf;

public final class ColorIds {

    public static int pageDataEmptyColor;
}
