/*
 * Gives five raw resources the consecutive IDs 0x7f060000 through 0x7f060004, in declaration
 * order.
 */
package com.torlenor.weather;

public final class R$raw {
    public static final int arm_bin=0x7f060000;
    public static final int customresult=0x7f060001;
    public static final int market_download_complete=0x7f060002;
    public static final int nd_channel = 0x7f060003;
    public static final int nd_res = 0x7f060004;
}
