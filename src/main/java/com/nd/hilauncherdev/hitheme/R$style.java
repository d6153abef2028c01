/*
 * Holds two style resource IDs under type byte 0x0a, entries 0 and 1.
 */
package com.nd.hilauncherdev.hitheme;

public final class R$style {
    public static final int Dialog = 0x7f0a0001;
    public static final int commentRatingBarLittle = 0x7f0a0000;
}
