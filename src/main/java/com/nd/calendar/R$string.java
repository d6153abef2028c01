/*
 * Holds the single string resource identifier, app_name, as a compile-time constant.
 */
package com.nd.calendar;

public final class R$string {
    public static final int app_name=0x7f090000;
}
