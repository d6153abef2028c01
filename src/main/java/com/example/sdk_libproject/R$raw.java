/*
 * Holds the single raw-resource identifier, 0x7f060004: type byte 0x06, entry 4.
 */
package com.example.sdk_libproject;

public final class R$raw {
    public static final int nd_res = 0x7f060004;
}
