/*
 * Holds two dimen resource ids, filled by ResourceIds2.loadResourceIds at runtime.
 */
package com.nd.commplatform.promot_obf;

public final class DimenIds {

    public static int galleryHeight;
    public static int galleryWidth;
}
