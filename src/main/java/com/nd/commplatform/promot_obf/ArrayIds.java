/*
 * Holds an array resource id, filled by ResourceIds2.loadResourceIds at runtime.
 */
package com.nd.commplatform.promot_obf;

public final class ArrayIds {

    public static int progressHint;
}
