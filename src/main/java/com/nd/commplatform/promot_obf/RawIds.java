/*
 * Holds a raw resource id, filled by ResourceIds2.loadResourceIds at runtime.
 */
package com.nd.commplatform.promot_obf;

public final class RawIds {

    public static int channel;
}
