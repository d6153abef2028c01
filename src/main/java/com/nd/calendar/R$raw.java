/*
 * Holds the single raw resource identifier, customresult, as a compile-time constant.
 */
package com.nd.calendar;

public final class R$raw {
    public static final int customresult=0x7f060001;
}
